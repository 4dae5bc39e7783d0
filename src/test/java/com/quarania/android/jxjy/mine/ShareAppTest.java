package com.quarania.android.jxjy.mine;

import android.widget.ImageView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.mine.ShareAppActivity;

import org.junit.Test;

/** J61: the share page shows the QR image and saves it to the gallery. */
public class ShareAppTest extends MineTestBase {

    @Test
    public void showsTheShareImageAndSavesItToTheGallery() {
        ShareAppActivity page = open(ShareAppActivity.class);
        ImageView image = page.findViewById(R.id.mImageView);
        waitUntil("the share image", () -> image.getDrawable() != null);

        click(page, R.id.mShareTextView);
        waitUntil("the saved toast", () -> string(R.string.saveImage2Gallary).equals(toast()));
    }
}
