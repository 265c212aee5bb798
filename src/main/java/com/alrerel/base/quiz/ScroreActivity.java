package com.alrerel.base.quiz;

import android.os.Bundle;
import android.widget.TextView;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.BaseActivity;
import com.alrerel.base.utils.Constants;

/**
 * Shows the result of a quiz as "right / total" and the percent, as the quizzes hand them on.
 */
public class ScroreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score);
        setToolbarTitle(getString(R.string.score));

        // Both extras must be put by the starting quiz; there are no defaults here, and a missing
        // PERCENT reads as 0, giving "0 %".
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.textViewResult)).setText(extras.getString(Constants.RESULT));
        ((TextView) findViewById(R.id.textViewPercent)).setText(extras.getInt(Constants.PERCENT) + " %");
    }
}
