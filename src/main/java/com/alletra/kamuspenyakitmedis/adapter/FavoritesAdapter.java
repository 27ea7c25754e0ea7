/*
 * Grid adapter for favourite diseases, built on BaseArrayAdapter's setList/append/removeItem
 * contract over its own list. Each cell loads the disease image through PicassoCache, falling back
 * to a bundled asset, and shows the name. Tapping the star opens a confirmation dialog; "Ya"
 * deletes the disease from FavoritesORM and then removes the cell. Tapping the cell opens
 * DetailActivity. The dialog layout also has a promo button that calls Utils.openPlayStore with a
 * fixed market link.
 */
package com.alletra.kamuspenyakitmedis.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alletra.kamuspenyakitmedis.DetailActivity;
import com.alletra.kamuspenyakitmedis.R;
import com.alletra.kamuspenyakitmedis.data.FavoritesORM;
import com.alletra.kamuspenyakitmedis.model.Disease;
import com.alletra.kamuspenyakitmedis.tools.Check;
import com.alletra.kamuspenyakitmedis.tools.PicassoCache;
import com.alletra.kamuspenyakitmedis.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Activity is kept so the promo button in the dialog can pass it to Utils.openPlayStore.
 */
public class FavoritesAdapter extends BaseArrayAdapter<Disease> {
    private List<Disease> mList = new ArrayList<>();
    private Activity activity;
    public FavoritesAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void setList(List<Disease> list) {
        // Clearing before appending makes setList a full replace; the refresh happens inside
        // append.
        mList.clear();
        append(list);
    }

    @Override
    public void append(List<Disease> list) {
        // A null list throws here, because ArrayList.addAll does not accept null.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // Items after the removed position shift down by one; an out-of-range position throws
        // IndexOutOfBoundsException.
        mList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Disease getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated only when there is no recycled view; otherwise the holder is taken
        // from the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_grid_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.obat_image = convertView.findViewById(R.id.obat_image);
            viewHolder.obat_title = convertView.findViewById(R.id.obat_title);
            viewHolder.checkIcon = convertView.findViewById(R.id.obat_star);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Disease disease = getItem(position);
        // An empty image URL is replaced by the bundled asset path, and a failed load shows the
        // background drawable.
        String img = Check.isEmpty(disease.getDiseaseImg())? "file:///android_asset/background.png":disease.getDiseaseImg();
        PicassoCache.getPicassoInstance(parent.getContext())
                .load(img)
                .error(R.drawable.background)
                .into(viewHolder.obat_image);
        viewHolder.obat_title.setText(disease.getDiseaseName());
        // The listeners are reset on every bind, so recycled cells act on the disease now shown.
        viewHolder.checkIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The layout is inflated with no parent because the dialog attaches it.
                View messageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_dialog, null);
                Button btn_promo = messageView.findViewById(R.id.btn_promo);
                btn_promo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Open Play Store
                        Utils.openPlayStore(activity, "market://details?id=com.example.beautytips");
                    }
                });
                TextView tv_my_textview = messageView.findViewById(R.id.tv_my_textview);
                // setPadding takes raw pixels, so this padding does not scale with screen density.
                tv_my_textview.setPadding(16, 16, 8, 16);
                tv_my_textview.setText("Hapus Tanda Favorite "+ disease.getDiseaseName() +" ?");
                Dialog dialog = new AlertDialog.Builder(v.getContext())
                        .setView(messageView)
                        .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The store is updated before the adapter list, then the cell
                                // bound at this position is removed and the grid refreshes.
                                FavoritesORM.delete(v.getContext(), disease);
                                removeItem(position);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), DetailActivity.class);
                i.putExtra("KEY_ID", disease.getDiseaseId());
                i.putExtra("KEY_TITLE", disease.getDiseaseName());
                i.putExtra("KEY_IMG", disease.getDiseaseImg());
                i.putExtra("KEY_CONTENT", disease.getDiseaseContent());
                i.putExtra("KEY_LINK", disease.getDiseaseLink());
                // Unlike FarmasiAdapter, every cell starts DetailActivity without asking for a
                // result.
                v.getContext().startActivity(i);
                ((Activity) v.getContext()).overridePendingTransition(R.anim.start_right_to_left, R.anim.start_left_to_right);
            }
        });

        return convertView;
    }


    public class ViewHolder {
        TextView obat_title;
        ImageView obat_image, checkIcon;
    }
}
