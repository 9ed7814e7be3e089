package cn.trinea.android.common.util;

import java.util.List;

/**
 * List utils. A null list counts as empty.
 */
public class ListUtils {

    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }

    public static <V> boolean isEmpty(List<V> sourceList) {
        return getSize(sourceList) == 0;
    }
}
