/*
 * Offers three ways to share a post in one dialog. The constructor sets the title and layout, then
 * wires the Facebook, Twitter and email buttons to the post's matching share method. Each click
 * starts its share and then dismisses the dialog, so one dialog serves a single share.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renvilio.voterockit.GoodluckEbeleJonathan.R;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;

/**
 * Asks where a post is shared: each button shares it there, then the dialog closes.
 */
public class SimpleDialogShare extends Dialog {

	public SimpleDialogShare(Context context, final Post post) {
		super(context);
		setTitle(R.string.Share);
		// The content view must be set before the findViewById lookups below, or they would find
		// no buttons.
		setContentView(R.layout.dialog_share);

		findViewById(R.id.buttonShareFacebook).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				post.shareOnFacebook();
				dismiss();
			}
		});
		findViewById(R.id.buttonShareTwitter).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				post.shareOnTwitter();
				dismiss();
			}
		});
		findViewById(R.id.buttonShareEmail).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				post.shareByEmail();
				dismiss();
			}
		});
	}
}
