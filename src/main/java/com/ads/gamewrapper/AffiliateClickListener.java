package com.ads.gamewrapper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AffiliateClickListener
implements View.OnClickListener {
    final TMMainActivity mainActivity;

    AffiliateClickListener(TMMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        String url = "http://click.offers.example/aff_c?offer_id=OFFER_ID&affiliate_id=AFFILIATE_ID&aff_sub2={click_id}";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It lets the view intent start from a context
        // that need not be an Activity.
        intent.addFlags(268435456);
        this.mainActivity.context.startActivity(intent);
    }
}
