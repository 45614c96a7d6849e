/*
 * Wraps the Parse "Page" class as a single shared record. On first use, initialise registers the
 * subclass and runs a blocking query, keeps the first row in the static _page, and copies its
 * title and url into the static strings that the static getters return. sharedObject returns
 * VoteRockItGlobal.sharedPage when that is set, and only otherwise falls back to this lazy load.
 * Until a row loads, the getters return the default strings.
 */
package com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel;

import com.renvilio.voterockit.GoodluckEbeleJonathan.common.VoteRockItGlobal;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

@ParseClassName("Page")
public class Page extends ParseObject {

    /**
     * Cached first Page row; it stays null when the query fails or returns no rows.
     */
    private static Page _page = null;

    static public String pagetitle = "title";
    static public String pageURL = "url";

  // Key field names
    public static final String KEY_title = "title";
    public static final String KEY_URL = "url";

    public String getTitleName() {
        return getString(KEY_title);
    }

    public void setTitleName(String value) {
        put(KEY_title, value);
    }

    public static final String KEY_campaignPhone = "campaignPhone";
    public static final String KEY_campaignCity = "campaignCity";
    public static final String KEY_campaignState = "campaignState";

    /**
     * Registers the Page subclass with Parse and loads the first Page object.
     */
    public static void initialise() {

        // The guard only holds once a row is loaded, so with an empty table each call registers
        // the subclass and queries again.
        if (_page == null) {
            ParseObject.registerSubclass(Page.class);

            // Execute the query.
            ParseQuery<Page> query = ParseQuery.getQuery(Page.class);

            // find() runs on the calling thread and blocks until the server replies.
            try {

                // Only the first Page row is used. With no rows, _page stays null.
                List<Page> pages = query.find();
                if (!pages.isEmpty()) {
                    _page = pages.get(0);
                    _page.initData();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Called on the loaded row, so the statics end up holding that row's "title" and "url" values,
     * which may be null.
     */
    private void initData(){
        if(_page != null )
        {
            pagetitle= _page.getString("title");
            pageURL = _page.getString("url");

        }
    }

    public static String getpageTitle(){
        return pagetitle;

    }

    public static String getpageURL(){
        return pageURL;

    }

    public static Page sharedObject() {
        if (VoteRockItGlobal.sharedPage != null) {
            return VoteRockItGlobal.sharedPage;
        } else {
            // An empty table leaves _page null, so this returns null and the next call queries
            // again.
            if (null == _page) {
                initialise();
            }
            return _page;
        }

    }
}
