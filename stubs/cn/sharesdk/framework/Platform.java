// Stand-in for a ShareSDK share platform: share hands the title, text and link, or the image file, to
// Android's share intent (Intent.ACTION_SEND) in a chooser titled with the platform's name, started
// from the context given to MobSDK.init.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.io.File;

public class Platform {
    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mImagePath;

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }
    }

    private final String mName;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Unlike ShareSDK, which shares straight to the named platform's app or API and reports the
     * outcome to a listener, this stub only opens Android's system chooser titled with the name,
     * and the user picks the target.
     */
    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        Intent send = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(params.mImagePath)) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.mImagePath)));
        } else {
            send.setType("text/plain");
            String text = params.mText == null ? "" : params.mText;
            if (!TextUtils.isEmpty(params.mUrl)) {
                text = TextUtils.isEmpty(text) ? params.mUrl : text + "\n" + params.mUrl;
            }
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (params.mTitle != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.mTitle);
        }
        Intent chooser = Intent.createChooser(send, mName);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
