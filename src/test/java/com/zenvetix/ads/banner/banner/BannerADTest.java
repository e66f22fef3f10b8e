/*
 * Tests BannerAD against the stub AdView, which loads nothing: the banner view added invisible,
 * its visibility and container alignment per position, the keyword advancing on each show, and
 * StaticStringKeywordSetBase splitting a string on its separator and cycling through it.
 */
package com.zenvetix.ads.banner.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BannerADTest {

    /**
     * An anonymous subclass supplies the fixed text to split on #.
     */
    private static StaticStringKeywordSetBase keywords(final String text) {
        return new StaticStringKeywordSetBase("#") {
            @Override
            public String getString() {
                return text;
            }
        };
    }

    /**
     * getRules holds RelativeLayout.TRUE for a rule that is set and 0 for one that is not.
     */
    private static int rule(RelativeLayout container, int verb) {
        return ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void bannerIsAddedHiddenShownAtBottomThenTopAndHiddenAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The parent gives the container RelativeLayout.LayoutParams, which rule reads.
        RelativeLayout parent = new RelativeLayout(activity);
        RelativeLayout container = new RelativeLayout(activity);
        parent.addView(container);

        BannerAD banner = new BannerAD(activity, container, "unit-id");
        View adView = container.getChildAt(0);
        assertTrue(adView instanceof AdView);
        assertEquals(View.INVISIBLE, adView.getVisibility());

        banner.showAdMobAD(EnumBannerPosition.BOTTOM);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(RelativeLayout.TRUE, rule(container, RelativeLayout.ALIGN_PARENT_BOTTOM));
        // Each show advances to the next keyword: galaxy, then free, then cheap.
        assertEquals("galaxy", banner.mAdMobAD.thekeys.currentKeyword());

        banner.showAdMobAD(EnumBannerPosition.TOP);
        assertEquals(RelativeLayout.TRUE, rule(container, RelativeLayout.ALIGN_PARENT_TOP));
        // Moving to the top must also clear the bottom rule.
        assertEquals(0, rule(container, RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals("free", banner.mAdMobAD.thekeys.currentKeyword());

        // Other positions take the next keyword but leave the container where it was.
        banner.showAdMobAD(EnumBannerPosition.TopLeft);
        assertEquals(RelativeLayout.TRUE, rule(container, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals("cheap", banner.mAdMobAD.thekeys.currentKeyword());

        banner.hideAdMobAD();
        assertEquals(View.INVISIBLE, adView.getVisibility());
    }

    @Test
    public void keywordsCycleAndWrapAndRefillWithoutDuplicates() {
        StaticStringKeywordSetBase keys = keywords("a#chinese+history#c");
        assertTrue(keys.isKeywordSupplied());
        // Nothing is current before the first nextKeyword call.
        assertNull(keys.currentKeyword());
        assertEquals("a", keys.nextKeyword());
        assertEquals("chinese+history", keys.nextKeyword());
        assertEquals("c", keys.nextKeyword());
        // After the third keyword the cycle wraps to the first.
        assertEquals("a", keys.nextKeyword());
        assertEquals("a", keys.currentKeyword());

        // Refilling from the same string keeps each keyword once, and cycling starts again at the
        // first.
        assertTrue(keys.changeKeywordRepository());
        assertEquals(Arrays.asList("a", "chinese+history", "c"), keys.getKeywords());
        assertEquals("a", keys.nextKeyword());
    }

    @Test
    public void emptyKeywordListLeavesTheBannerHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        BannerAD banner = new BannerAD(activity, container, "unit-id");
        // getKeywords hands back the live list, so clearing it empties the banner's keywords.
        banner.mAdMobAD.thekeys.getKeywords().clear();
        banner.showAdMobAD(EnumBannerPosition.BOTTOM);
        // With no keyword to show, the banner stays invisible.
        assertEquals(View.INVISIBLE, container.getChildAt(0).getVisibility());
    }
}
