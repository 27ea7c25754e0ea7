/*
 * Backs a searchable list of Disease items with alphabet sections and pinned headers. setData
 * stores the list and builds a StringArrayAlphabetIndexer from the names in list order, so section
 * lookups line up with positions. The base class runs doFilter for search and calls
 * getSectionTitle for the headers. Each row shows the name and a circular badge with the name's
 * initial on a cycling colour. Tapping a row opens DetailActivity with the disease's fields.
 */
package com.alletra.kamuspenyakitmedis.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alletra.kamuspenyakitmedis.DetailActivity;
import com.alletra.kamuspenyakitmedis.R;
import com.alletra.kamuspenyakitmedis.model.Disease;
import com.alletra.kamuspenyakitmedis.tools.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lb.library.SearchablePinnedHeaderListViewAdapter;
import lb.library.StringArrayAlphabetIndexer;

public class FarmasiAdapter extends SearchablePinnedHeaderListViewAdapter<Disease> {

    /**
     * Row colours are loaded from resources once in the constructor and reused by position.
     */
    private final int[] TEXT_BACKGROUND_COLORS;
    private final int PHOTO_IMAGE_SIZE;
    Context context;
    private ArrayList<Disease> mList;

    public FarmasiAdapter(Context context, ArrayList<Disease> diseases) {
        super();
        this.context = context;
        // setData runs before the colour fields are set; it does not read them.
        setData(diseases);
        TEXT_BACKGROUND_COLORS = context.getResources().getIntArray(R.array.text_background_colors);
        PHOTO_IMAGE_SIZE = context.getResources().getDimensionPixelSize(R.dimen.list_item_size);
    }

    public void setData(ArrayList<Disease> diseases) {
        mList = diseases;
        String[] diseaseNames = generateDiseaseNames(diseases);
        // Must be rebuilt each time the list changes, or the sections point at the old positions.
        setSectionIndexer(new StringArrayAlphabetIndexer(diseaseNames, true));
    }

    private String[] generateDiseaseNames(List<Disease> diseases) {
        ArrayList<String> diseaseNames = new ArrayList<>();
        // A null list yields an empty name array, but getCount would still read the null list.
        if (diseases != null) {
            for (Disease disease : diseases) {
                diseaseNames.add(disease.getDiseaseName());
            }
        }

        // The array keeps one entry per disease in the same order, so name i belongs to position
        // i.
        return diseaseNames.toArray(new String[diseaseNames.size()]);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean doFilter(Disease item, CharSequence constraint) {
        // An empty constraint keeps every item. Otherwise the match is a case-insensitive
        // substring test in the default locale, so "DIA" matches "Diabetes", and an item with an
        // empty name never matches.
        if (!TextUtils.isEmpty(constraint)) {
            String diseaseName = item.getDiseaseName();
            return !TextUtils.isEmpty(diseaseName)
                    && diseaseName.toLowerCase(Locale.getDefault())
                    .contains(constraint.toString().toLowerCase(Locale.getDefault()));
        }
        return true;
    }

    @Override
    public ArrayList<Disease> getOriginalList() {
        return mList;
    }

    @Override
    public Disease getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable after filtering or reordering.
        return position;
    }

    @Override
    public CharSequence getSectionTitle(int sectionIndex) {
        // Each section object is assumed to be an AlphaBetSection, which is the type built by the
        // indexer from setData.
        return ((StringArrayAlphabetIndexer.AlphaBetSection)getSections()[sectionIndex]).getName();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.obat_title = convertView.findViewById(R.id.farmasi_title);
            viewHolder.obat_image = convertView.findViewById(R.id.farmasi_image);
            // The white text colour is set once when the row is inflated, because recycled rows
            // keep it.
            viewHolder.obat_image.getTextView().setTextColor(Color.WHITE);
            viewHolder.headerView = convertView.findViewById(R.id.header_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Disease disease = getItem(position);
        viewHolder.obat_title.setText(disease.getDiseaseName());

        // Colours cycle by position: with 5 colours, position 7 uses index 2.
        int backgroundColorToUse = TEXT_BACKGROUND_COLORS[position % TEXT_BACKGROUND_COLORS.length];
        if (TextUtils.isEmpty(disease.getDiseaseName())) {
            viewHolder.obat_image.setImageResource(R.drawable.penyakit, backgroundColorToUse);
        } else {
            // The name is non-empty in this branch, so its first character is upper-cased: "asma"
            // gives "A".
            String initial = TextUtils.isEmpty(disease.getDiseaseName()) ? "" : disease.getDiseaseName().substring(0, 1).toUpperCase(Locale.getDefault());
            viewHolder.obat_image.setTextAndBackgroundColor(initial, backgroundColorToUse);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), DetailActivity.class);
                i.putExtra("KEY_ID", disease.getDiseaseId());
                i.putExtra("KEY_TITLE", disease.getDiseaseName());
                i.putExtra("KEY_IMG", disease.getDiseaseImg());
                i.putExtra("KEY_CONTENT", disease.getDiseaseContent());
                i.putExtra("KEY_LINK", disease.getDiseaseLink());
                // Even positions start DetailActivity with request code 96, so the hosting
                // Activity's onActivityResult is called. Odd positions start it without a result.
                if(position % 2 == 0)
                    ((Activity) v.getContext()).startActivityForResult(i, 96);
                else {
                    v.getContext().startActivity(i);
                }
                ((Activity) v.getContext()).overridePendingTransition(R.anim.start_right_to_left, R.anim.start_left_to_right);
            }
        });

        // The header view is passed to the base class with this position, so it can bind the
        // section header for the row.
        bindSectionHeader(viewHolder.headerView, null, position);
        return convertView;
    }

    public class ViewHolder {
        TextView obat_title, headerView;
        CircularImageView obat_image;
    }
}
