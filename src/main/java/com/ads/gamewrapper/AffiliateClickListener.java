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
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the view intent start from a context that need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mainActivity.context.startActivity(intent);
    }
}
