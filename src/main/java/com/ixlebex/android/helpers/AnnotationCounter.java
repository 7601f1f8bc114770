/*
 * Groups a selection of annotations by their describe() label into two buckets: those whose
 * canBatchEdit is true, which are to be removed, and those that are not. getAnnotationCounterList
 * then turns each bucket into a list of type, counts and value_list maps, sorted by count with the
 * largest first. The shared singleton keeps no state between calls.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.annotations.Annotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnnotationCounter {
    /**
     * Keys of the outer map returned by both public methods.
     */
    public static final String TO_BE_REMOVED = "removing";
    public static final String WONT_REMOVE = "not_removing";
    private static AnnotationCounter ourInstance = new AnnotationCounter();

    public static AnnotationCounter getInstance() {
        return ourInstance;
    }

    private AnnotationCounter() {

    }

    /**
     * selectedAnns must be non-null, and an empty map yields both buckets present but empty.
     * Example: two batch-editable annotations describing as A and one other describing as B give
     * TO_BE_REMOVED {A: [a1, a2]} and WONT_REMOVE {B: [b1]}. The selection's keys are ignored, and
     * each group keeps the order of selectedAnns.values().
     */
    public Map<String, Map<String, List<Annotation>>> getAnnotationCounterMap(HashMap<String, Annotation> selectedAnns) {
        Map<String, Map<String, List<Annotation>>> result = new HashMap<>();

        // removing annotations stores templates that will be removed
        Map<String, List<Annotation>> toBeRemoved = new HashMap<>();
        // Photos and punches won't be removed
        Map<String, List<Annotation>> wontRemove = new HashMap<>();

        if (selectedAnns.size() > 0) {
            for (Annotation ann : selectedAnns.values()) {
                if (!ann.canBatchEdit()) {
                    // this annotation is photo or punch, cannot remove
                    if (wontRemove.containsKey(ann.describe())) {
                        wontRemove.get(ann.describe()).add(ann);
                    } else {
                        List<Annotation> punchOrPhoto = new ArrayList<>();
                        punchOrPhoto.add(ann);
                        wontRemove.put(ann.describe(), punchOrPhoto);
                    }
                } else {
                    if (toBeRemoved.containsKey(ann.describe())) {
                        toBeRemoved.get(ann.describe()).add(ann);
                    } else {
                        List<Annotation> toBeRemovedAnn = new ArrayList<>();
                        toBeRemovedAnn.add(ann);
                        toBeRemoved.put(ann.describe(), toBeRemovedAnn);
                    }
                }
            }
        }

        result.put(TO_BE_REMOVED, toBeRemoved);
        result.put(WONT_REMOVE, wontRemove);
        return result;
    }

    public Map<String, List<Map<String, Object>>> getAnnotationCounterList(HashMap<String, Annotation> selectedAnns) {
        Map<String, List<Map<String, Object>>> result = new HashMap<>();

        // two separate groups: removable and not removable
        Map<String, Map<String, List<Annotation>>> processedAnns = getAnnotationCounterMap(selectedAnns);
        Map<String, List<Annotation>> toBeRemovedMap = processedAnns.get(TO_BE_REMOVED);
        Map<String, List<Annotation>> wontRemoveMap = processedAnns.get(WONT_REMOVE);


        List<Map<String, Object>> toBeRemovedList = new ArrayList<>();
        List<Map<String, Object>> wontRemoveList = new ArrayList<>();

        Iterator<String> iterator = toBeRemovedMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // counts is the size of the group, and value_list is that same list object taken from
            // the map.
            toBeRemovedList.add(generateAnnItem(key, toBeRemovedMap.get(key).size(), toBeRemovedMap.get(key)));
        }
        iterator = wontRemoveMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            wontRemoveList.add(generateAnnItem(key, wontRemoveMap.get(key).size(), wontRemoveMap.get(key)));
        }

        // Key order comes from HashMap iteration and is unspecified, so only the counts order is
        // guaranteed; groups with equal counts keep that unspecified order.
        result.put(TO_BE_REMOVED, insertionSort(toBeRemovedList));
        result.put(WONT_REMOVE, insertionSort(wontRemoveList));
        return result;
    }

    private Map<String, Object> generateAnnItem(String type, int counts, List anns) {
        Map<String, Object> item = new HashMap<>();
        item.put("type", type);
        item.put("counts", counts);
        item.put("value_list", anns);
        return item;
    }

    /**
     * To sort the Annotations List in descending order by counter.
     * The sorting output should be
     * [
     * { "type":"CELING",
     * "counts":2,
     * "value_list":[{"uid":"iklvf6"}, {"uid":"xiideh"}]
     * },
     * { "type":"SHEET",
     * "counts":1,
     * "value_list":["hsdhd"]
     * }
     * ]
     *
     * @param list the target list
     * @return the Arrays.asList(data)
     */
    public List<Map<String, Object>> insertionSort(List<Map<String, Object>> list) {
        // The sort works on an array copy, so the input list itself is not reordered.
        Map<String, Object>[] data = list.toArray(new HashMap[list.size()]);
        int len = data.length;
        for (int j = 1; j < len; j++) {
            int key = (Integer) data[j].get("counts");
            Map<String, Object> keyItem = data[j];
            int i = j - 1;
            // The strict less-than stops at equal counts, so ties keep their relative order, and
            // each pass moves keyItem one slot left. Trace: counts [1, 3, 2] become [3, 1, 2]
            // after j=1 and [3, 2, 1] after j=2.
            while (i >= 0 && ((Integer) data[i].get("counts")) < key) {
                data[i + 1] = data[i];
                i = i - 1;
                data[i + 1] = keyItem;
            }
        }
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove entries.
        return Arrays.asList(data);
    }
}
