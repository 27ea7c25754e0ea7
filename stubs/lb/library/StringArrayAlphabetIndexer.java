/* Stand-in for lb.library's class of this name, which no registry serves. */
package lb.library;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Locale;

public class StringArrayAlphabetIndexer implements SectionIndexer {
    private final AlphaBetSection[] sections;
    private final int[] sectionOfPosition;

    public StringArrayAlphabetIndexer(String[] names, boolean ignoreCase) {
        ArrayList<AlphaBetSection> found = new ArrayList<>();
        sectionOfPosition = new int[names.length];
        String last = null;
        for (int i = 0; i < names.length; i++) {
            String letter = names[i] == null || names[i].isEmpty() ? null : names[i].substring(0, 1);
            if (letter != null && ignoreCase)
                letter = letter.toUpperCase(Locale.getDefault());
            if (letter == null || !letter.equals(last))
                found.add(new AlphaBetSection(letter == null ? "" : letter, i));
            last = letter;
            sectionOfPosition[i] = found.size() - 1;
        }
        sections = found.toArray(new AlphaBetSection[found.size()]);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sections[sectionIndex].startPosition;
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition[position];
    }

    public static class AlphaBetSection {
        private final String name;
        private final int startPosition;

        AlphaBetSection(String name, int startPosition) {
            this.name = name;
            this.startPosition = startPosition;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
