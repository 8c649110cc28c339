package com.garlemex.deezer360;

/**
 * Variable ids of the data-binding layouts, as the data-binding compiler writes them; only the ids that the code
 * names are here (0 stands for all variables at once; 24 is the content item of fragment_content_detail_viewer).
 */
public class BR {
    public static final int _all = 0;

    public static final int content = 24;
}
