// Stand-in for the camera QR scanner screen: no camera is used. Given the text of a code as the extra
// "scan_result", it returns that text at once as its result; otherwise it shows a field for the code's
// text and returns what is typed there. Needs the manifest line
// <activity android:name="google.zxing.activity.CaptureActivity" />.
package google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String EXTRA_RESULT = "scan_result";

    // The flag the caller passes is accepted; the stand-in has no camera options for it.
    public static void start(Activity activity, boolean flag, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    private EditText mEtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String given = getIntent().getStringExtra(EXTRA_RESULT);
        if (given != null) {
            finishWith(given);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mEtCode = new EditText(this);
        mEtCode.setHint("二维码内容");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEtCode.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    finishWith(text);
                }
            }
        });
        layout.addView(mEtCode);
        layout.addView(confirm);
        setContentView(layout);
    }

    private void finishWith(String text) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
        finish();
    }
}
