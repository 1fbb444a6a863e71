/*
 * Holds filter file paths as strings for Gson and hands them out as File objects, either all of
 * them or the first one marked as a .sel file.
 */
package com.samsung.android.app.galaxyraw.core2.processor.jsonData.component;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;

public final class FilterFileData {

    @SerializedName("filterFilePathList")
    private final List<String> filterFilePathList;

    public FilterFileData(List<String> filterFilePathList) {
        this.filterFilePathList = filterFilePathList;
    }

    private static boolean isSelFile(final String fileName) {
        // Matches ".sel" anywhere in the path, so a name such as x.sel.bak also counts.
        return fileName.contains(".sel");
    }

    public List<File> getFilterFileList() {
        return filterFilePathList.stream()
                .map(File::new)
                .toList();
    }

    public File getFilterSelFile() {
        // Returns the first matching path in list order, or null when none matches.
        return filterFilePathList.stream()
                .filter(FilterFileData::isSelFile)
                .findFirst()
                .map(File::new)
                .orElse(null);
    }

    /**
     * The other methods stream the list directly, so call this first when the list may be null.
     */
    public boolean isValid() {
        return filterFilePathList != null && !filterFilePathList.isEmpty();
    }

    @Override
    public String toString() {
        return "FilterFileData{" +
                "filterFilePathList=" + filterFilePathList +
                '}';
    }

}
