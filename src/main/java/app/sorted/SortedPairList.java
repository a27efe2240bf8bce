/*
 * Keeps three parallel lists of labels with their primary and secondary double keys, where index i
 * in each list describes one entry. The no-argument constructor starts them empty, and
 * insertSorted scans for the first entry that sorts after the new one, then inserts at that index
 * in all three lists so they stay aligned.
 */
package app.sorted;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.M7;

import java.util.ArrayList;

public final class SortedPairList {
    public final Object labels;
    public final Object secondaryKeys;
    public final Object primaryKeys;

    public SortedPairList() {
        this.labels = new ArrayList<String>();
        this.secondaryKeys = new ArrayList<Double>();
        this.primaryKeys = new ArrayList<Double>();
    }

    public SortedPairList(M7 buildingCompetitionIds, Context context, Uri uri) {
        this.labels = buildingCompetitionIds;
        this.secondaryKeys = context;
        this.primaryKeys = uri;
    }

    /**
     * Inserts the label so the lists stay ordered by primary key, then by secondary key;
     * entries equal to existing ones go after them.
     */
    @SuppressWarnings("unchecked")
    public final void insertSorted(String label, double primaryKey, double secondaryKey) {
        ArrayList<String> labelList = (ArrayList<String>) labels;
        ArrayList<Double> secondaryList = (ArrayList<Double>) secondaryKeys;
        ArrayList<Double> primaryList = (ArrayList<Double>) primaryKeys;
        // The scan is linear, so each insert costs O(n); on empty lists the loop never runs and
        // insertAt stays 0.
        int insertAt = 0;
        while (insertAt < labelList.size()) {
            double existingPrimary = primaryList.get(insertAt);
            double existingSecondary = secondaryList.get(insertAt);
            // Example: with primaries [1, 3] and secondaries [5, 2], inserting (3, 1) passes index
            // 0 because 3 > 1, then ties on primary at index 1 where 1 < 2, so the loop breaks
            // with insertAt 1.
            if (primaryKey < existingPrimary) {
                break;
            }
            if (existingPrimary == primaryKey && secondaryKey < existingSecondary) {
                break;
            }
            insertAt++;
        }

        // Each add uses the same index, which keeps positions aligned across the lists; the
        // doubles are autoboxed into the key lists.
        labelList.add(insertAt, label);
        primaryList.add(insertAt, primaryKey);
        secondaryList.add(insertAt, secondaryKey);
    }
}
