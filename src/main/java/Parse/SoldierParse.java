/*
 * Holds one soldier entry's attributes; it registers no child classes, so its getChildren lists
 * stay empty.
 */
package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * One soldier entry of SoldierConfig.xml.
 */
public class SoldierParse extends ConfigItem {

    @Override
    protected void initChildListener() {

    }

    @Override
    protected void initAttributeListener() {

    }
}
