/*
 * Tests ConfigItem loading through its subclasses: soldier entries with their values, scene items
 * each with their own formation and boss children, scene files chosen by constructor, and an
 * unreadable scene file.
 */
package Parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class ConfigTest {

    @Test
    public void soldierConfigGivesEachSoldierWithItsValues() {
        List<SoldierParse> soldiers = new SoldierConfig().getChildren(SoldierParse.class);
        assertEquals(3, soldiers.size());
        assertEquals("archer", soldiers.get(0).getAttribute("name"));
        assertEquals("200", soldiers.get(2).getAttribute("hp"));
        // An attribute the entry lacks reads as null, not as an empty string.
        assertNull(soldiers.get(0).getAttribute("missing"));
    }

    @Test
    public void sceneListLoadsEachSceneFileWithFormationsAndBosses() {
        senceConfigParse config = new senceConfigParse();
        config.Parse();
        List<sceneParse> scenes = config.getChildren(sceneParse.class);
        assertEquals(2, scenes.size());

        sceneParse first = scenes.get(0);
        assertEquals("plain", first.getAttribute("name"));
        assertEquals("1", first.getAttribute("index"));
        // Each scene item keeps only the entries of its own element, so the first scene's two
        // formations don't mix with the second scene's one.
        assertEquals(2, first.getChildren(FormationParse.class).size());
        assertEquals("3", first.getChildren(FormationParse.class).get(1).getAttribute("count"));
        assertEquals("600", first.getChildren(BossCreate.class).get(0).getAttribute("hp"));

        sceneParse second = scenes.get(1);
        assertEquals("fortress", second.getAttribute("name"));
        assertEquals(1, second.getChildren(FormationParse.class).size());
        assertEquals("1500", second.getChildren(BossCreate.class).get(0).getAttribute("hp"));
        // Only registered item classes are built from entries.
        assertTrue(second.getChildren(SoldierParse.class).isEmpty());
    }

    @Test
    public void sceneConstructorsPickTheirOwnFiles() {
        assertEquals("fortress", new sceneParse(2, 5).getAttribute("name"));
        assertEquals("plain", new sceneParse(1).getAttribute("name"));
    }

    @Test
    public void missingSceneFileLeavesTheItemEmpty() {
        // load catches the failure to read a missing file and only prints it, so the item keeps no
        // attributes and no entries.
        sceneParse missing = new sceneParse(99);
        assertNull(missing.getAttribute("name"));
        assertTrue(missing.getChildren(FormationParse.class).isEmpty());
    }
}
