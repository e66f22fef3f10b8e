/*
 * Keyword repository whose keywords come from a subclass's fixed string, split on a separator and
 * cycled through in order.
 */
package com.zenvetix.ads.banner.banner;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class StaticStringKeywordSetBase implements IKeyword {
	private final int INIT_KEYWORDS = 20;
	private boolean _keywordSupplied;
	private ArrayList<String> _keywords;
	private Iterator<String> _cur;
	private String _sep;
	private String _currentKeyword;

	public StaticStringKeywordSetBase(String separator) {
		_cur = null;
		_keywords = new ArrayList<String>(INIT_KEYWORDS);
		_sep = separator;
		_keywordSupplied = false;
		// Because this runs in the constructor, the subclass's getString executes before the
		// subclass's own fields are initialized.
		getKeywordRepository();
	}

	public boolean isKeywordSupplied() {
		return _keywordSupplied;
	}

	public void getKeywordRepository() {
		assert (_sep != null);
		// split treats the separator as a regular expression, so with # the string a#b#c yields a,
		// b and c.
		String[] keywords = getString().split(_sep);
		for (int i = 0; i < keywords.length; i++) {
			Log.d("Keys", "keyword added as " + keywords[i]);
			_keywords.add(keywords[i]);
		}
		_keywordSupplied = true;
		_cur = _keywords.iterator();
	}

	abstract public String getString();

	public String nextKeyword() {
		// An exhausted iterator restarts from the first keyword, so with keywords a and b the
		// calls return a, b, a.
		if (_cur == null || !_cur.hasNext()) {
			_cur = _keywords.iterator();
			if (_cur == null || !_cur.hasNext()) {
				return null;
			}
		}
		_currentKeyword = _cur.next();
		return _currentKeyword;
	}

	public String currentKeyword() {
		return _currentKeyword;
	}

	public boolean changeKeywordRepository() {
		_keywords.clear();
		_cur = null;
		getKeywordRepository();

		return _keywordSupplied;
	}

	public ArrayList<String> getKeywords() {
		return this._keywords;
	}
}
