package jp.qualevel.procguide.jsap2022a;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 画面計測の基底Activity
 * Stand-in: the analytics service is not rebuilt, so nothing is tracked here.
 */
public abstract class AnalyticsTrackingBaseActivity extends AppCompatActivity {
}
