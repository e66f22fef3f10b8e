package com.zenvetix.ads.banner.banner;

import java.util.ArrayList;

/**
 * Interface for a repository of keywords.
 */
public interface IKeyword {
	/**
	 * To make sure we have enough keywords at hand.
	 */
	boolean isKeywordSupplied();

	/**
	 * To fill the repository that holds keywords.
	 */
	void getKeywordRepository();

	/**
	 * To get the next keyword string from the repository. If reaches the end of
	 * repository, starts again.
	 */
	String nextKeyword();

	/**
	 * To get the current keyword string being in use by the calling framework.
	 */
	String currentKeyword();

	/**
	 * Clears the repository and fills it again, returning whether keywords were supplied.
	 */
	boolean changeKeywordRepository();

	/**
	 * In StaticStringKeywordSetBase this is the live list, not a copy.
	 */
	ArrayList<String> getKeywords();

}
