/*
 * Shows a horizontal pager of promo cards built from a list of AppHeader items. Each page is
 * inflated from item_pager and given its name, description, a rounded Picasso image and a random
 * card colour. Tapping the image acts on the item's app tag: "webview" opens WebActivity with the
 * link and title, "native" shows a toast, and any other value goes to Utils.openPlayStore. The
 * context passed in must be an Activity that also implements View.OnCreateContextMenuListener,
 * because both casts depend on it.
 */
package com.alletra.kamuspenyakitmedis.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.alletra.kamuspenyakitmedis.R;
import com.alletra.kamuspenyakitmedis.WebActivity;
import com.alletra.kamuspenyakitmedis.model.AppHeader;
import com.alletra.kamuspenyakitmedis.tools.Check;
import com.alletra.kamuspenyakitmedis.tools.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CustomPagerAdapter extends PagerAdapter {
    /**
     * Holds its own copy of the caller's items, so later changes to the caller's list do not reach
     * the pager.
     */
    private List<AppHeader> mPagerList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public CustomPagerAdapter(List<AppHeader> appHeaderList, Context context) {
        // A null or empty list leaves the pager with zero pages.
        if (appHeaderList != null && appHeaderList.size() > 0)
            mPagerList.addAll(appHeaderList);

        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // The page is inflated without attaching, then added to the container below, because
        // ViewPager expects instantiateItem to add it.
        View rootView = mInflater.inflate(R.layout.item_pager, container, false);
        ViewHolder holder = new ViewHolder(rootView);
        final AppHeader data = mPagerList.get(position);
        // With a null item the page keeps its layout defaults, and the click listener below does
        // nothing.
        if (data != null) {
            holder.pagerText.setText(data.getPromoName());
            holder.pagerDesc.setText(data.getPromoDesc());
            Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(5)
                    .oval(false)
                    .build();
            // The image is loaded only when Check.isEmpty rejects the URL; a failed load shows the
            // launcher icon.
            if (!Check.isEmpty(data.getPromoImg())) {
                Picasso.with(mContext)
                        .load(data.getPromoImg())
                        .transform(transformation)
                        .error(R.mipmap.ic_launcher)
                        .into(holder.pagerImage);
            }
        }
        container.addView(rootView);

        holder.pagerImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (data == null) return;
                // Comparing from the literal side means a null tag does not throw; it falls
                // through to the final else branch.
                if ("webview".equals(data.getAppTag())) {
                    Intent intent = new Intent(v.getContext(), WebActivity.class);
                    intent.putExtra("extra_url", data.getPromoLink());
                    intent.putExtra("extra_title", data.getPromoName());
                    // The transition is applied right after the start call on the same Activity.
                    v.getContext().startActivity(intent);
                    ((Activity) v.getContext()).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                } else if ("native".equals(data.getAppTag())) {
                    Toast.makeText(mContext, "native under contruction", Toast.LENGTH_SHORT).show();
                }
                // Open Playstore
                else Utils.openPlayStore((Activity)mContext, data.getPromoLink());
            }
        });
        // The root view itself is the page key, which is why isViewFromObject compares by identity
        // and destroyItem casts it back to View.
        return rootView;
    }

    @Override
    public int getCount() {
        return mPagerList.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 70% of the pager width, so part of the next page stays visible.
        return 0.7f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private class ViewHolder {
        ImageView pagerImage;
        TextView pagerText, pagerDesc;
        CardView cardView;

        public ViewHolder(View rootView) {
            pagerText = rootView.findViewById(R.id.tvPager);
            pagerDesc = rootView.findViewById(R.id.tvDesc);
            pagerImage = rootView.findViewById(R.id.ivPager);
            cardView = rootView.findViewById(R.id.cardView);
            // A holder is built on every instantiateItem, so a page that is destroyed and rebuilt
            // gets a new colour.
            cardView.setCardBackgroundColor(getRandomColorCode());
            cardView.setOnCreateContextMenuListener((View.OnCreateContextMenuListener)mContext);

        }

        public int getRandomColorCode() {
            Random random = new Random();
            // Alpha is fixed at 255 (opaque), and nextInt(256) gives each channel a value from 0
            // to 255 inclusive.
            return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
    }
}
