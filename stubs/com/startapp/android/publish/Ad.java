// Stand-in for the StartApp SDK's ad: no ad network is reached here.
package com.startapp.android.publish;

public class Ad {
}
