/*
 * Checks that inserting the same bus-line history record a second time, with only its date
 * changed, leaves a single record for that city.
 */
package cn.zaltador.history.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.zaltador.history.HistoryBean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryDatabaseTest {

    @Test
    public void sameLineOnALaterDateReplacesTheEarlierRecord() {
        HistoryDatabase db = HistoryDatabase.getInstance(RuntimeEnvironment.getApplication());
        HistoryBean line = new HistoryBean();
        line.setKind("LINE");
        line.setBusLine("1路");
        line.seteCity("qingchuan");
        line.setmCity("青川");
        line.setHistorydate("2024-05-01");
        db.insert(line);
        // The same bean is inserted again, so kind, line and both city fields match the first
        // insert and only the date differs.
        line.setHistorydate("2024-06-01");
        db.insert(line);

        // The query gets the value given to setmCity. A count of 2 would mean the second insert
        // added a row instead of replacing the first.
        assertEquals(1, db.query("青川").size());
    }
}
