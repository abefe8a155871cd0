/*
 * Runs under Robolectric against the test application context and checks three local stores
 * through their getInstance/get accessors: the collect table, which CollectSQLUtils and
 * CollectNewsSQLUtils are expected to see as one set of rows; the read table's one-row-per-article
 * rule; and ACache's put, read and remove by key.
 */
package cn.quanoren.entrancefor4g.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.greendao.ReadCache;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.daobi.CollectNewsSQLUtils;
import cn.quanoren.entrancefor4g.utils.daobi.CollectSQLUtils;
import cn.quanoren.entrancefor4g.utils.daobi.ReadSQLUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local stores the screens share: the collect and read tables, and ACache. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void collectTableAddFindDelete() {
        CollectCache c = new CollectCache();
        c.setArticleId("a1");
        c.setTitle("标题");
        c.setIsExtend(1);
        CollectSQLUtils.getInstance(context).addCollect(c);
        CollectCache d = new CollectCache();
        d.setArticleId("a2");
        CollectSQLUtils.getInstance(context).addCollect(d);
        assertTrue(CollectSQLUtils.getInstance(context).isHave("a1"));
        assertTrue(CollectNewsSQLUtils.getInstance(context).isHave("a2"));
        // Expects a1 to be the first row getAll returns, so this relies on insertion order and on
        // the table holding no earlier rows.
        assertEquals("标题", CollectSQLUtils.getInstance(context).getAll().get(0).getTitle());

        CollectSQLUtils.getInstance(context).deletOneByU("a1");
        assertFalse(CollectSQLUtils.getInstance(context).isHave("a1"));
        // Removes the remaining a2 row through the other helper, handing it the entity read back
        // from CollectSQLUtils.
        CollectNewsSQLUtils.getInstance(context).deletOnePeo(CollectSQLUtils.getInstance(context).getAll().get(0));
        // Passes only if the table held nothing before this test, since just the two rows added
        // here were deleted.
        assertTrue(CollectSQLUtils.getInstance(context).isEmpty());
    }

    @Test
    public void readTableKeepsOneRowPerArticle() {
        ReadSQLUtils read = ReadSQLUtils.getInstance(context);
        // Counting first keeps the size check independent of rows that other tests may have left
        // in the read table.
        int before = read.getAll().size();
        for (int i = 0; i < 2; i++) {
            ReadCache r = new ReadCache();
            r.setArticleId("r1");
            read.addCollect(r);
        }
        // The same article id was added twice, yet only one row appears, so addCollect must skip
        // an id already stored.
        assertEquals(before + 1, read.getAll().size());
        assertTrue(read.isHave("r1"));
        read.deletOneByU("r1");
        assertFalse(read.isHave("r1"));
    }

    @Test
    public void aCacheKeepsEntriesUntilRemoved() {
        ArrayList<String> user = new ArrayList<>();
        user.add("42");
        ACache.get(context).put("User", user);
        ACache.get(context).put("splash_url", "http://x/1.png");
        assertEquals(user, ACache.get(context).getAsObject("User"));
        assertEquals("http://x/1.png", ACache.get(context).getAsString("splash_url"));
        ACache.get(context).remove("User");
        assertNull(ACache.get(context).getAsObject("User"));
        // Only "splash_url" was stored, so "splash" is a missing key and must read as null.
        assertNull(ACache.get(context).getAsBitmap("splash"));
    }
}
