/*
 * Sends a share intent from the listener's activity. With no image id it shares text alone.
 * Otherwise it decodes the raw image resource into a bitmap, saves it through the SD-card helper
 * and attaches the saved file as a URI alongside the text.
 */
package com.zenvetix.plugins.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zenvetix.plugins.moreapps.SDCardHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ShareUtil {

	public static void share(ShareListener SL) {

		Activity ctx = SL.getActivity();

		Intent shareI = new Intent(Intent.ACTION_SEND);
		// An image id of -1 marks a text-only share, and any other value must name a raw resource.
		if (SL.getImageId() == -1) {
			shareI.setType("text/plain");
		} else {
			SDCardHelper.init();
			String cname = ctx.getClass().getSimpleName() + "shareimg";
			InputStream is = ctx.getResources().openRawResource(SL.getImageId());
			String path = SDCardHelper.save(ctx, cname, BitmapFactory.decodeStream(is));
			try {
				is.close();
			} catch (IOException e) {
			}
			shareI.setType("image/*");
			shareI.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		}
		shareI.putExtra(Intent.EXTRA_TEXT, ctx.getString(SL.getTextId()));
		ctx.startActivity(shareI);

	}
}
