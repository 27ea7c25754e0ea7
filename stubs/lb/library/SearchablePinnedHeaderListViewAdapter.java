/* Stand-in for lb.library's class of this name, which no registry serves. */
package lb.library;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BaseAdapter implements SectionIndexer, Filterable {
    private SectionIndexer sectionIndexer;
    private ArrayList<T> fullList;
    private Filter filter;

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer.getSectionForPosition(position);
    }

    public void bindSectionHeader(TextView header, View divider, int position) {
        int section = getSectionForPosition(position);
        if (getPositionForSection(section) == position) {
            header.setText(getSectionTitle(section));
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
    }

    public abstract CharSequence getSectionTitle(int sectionIndex);

    public abstract boolean doFilter(T item, CharSequence constraint);

    public abstract ArrayList<T> getOriginalList();

    public abstract void setData(ArrayList<T> list);

    @Override
    public Filter getFilter() {
        if (filter != null)
            return filter;
        filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (fullList == null)
                    fullList = new ArrayList<>(getOriginalList());
                ArrayList<T> kept = new ArrayList<>();
                for (T item : fullList) {
                    if (doFilter(item, constraint))
                        kept.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = kept;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                setData((ArrayList<T>) results.values);
                notifyDataSetChanged();
            }
        };
        return filter;
    }
}
