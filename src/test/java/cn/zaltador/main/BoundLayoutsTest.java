package cn.zaltador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout that the app's DataBinderMapperImpl maps is inflated through DataBindingUtil, as the
 * screens do: its root tag, its bound views and their types must be the ones its binding class
 * reads. A layout whose views are missing or of another type than the binding's fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int layouts = 0;
        for (Field f : R.layout.class.getFields()) {
            int id = f.getInt(null);
            if (new DataBinderMapperImpl().getLayoutId("layout/" + f.getName() + "_0") != id) {
                continue;
            }
            layouts++;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, (ViewGroup) null, false);
                assertNotNull(f.getName(), binding);
                View root = binding.getRoot();
                assertNotNull(f.getName(), root);
                binding.executePendingBindings();
            } catch (RuntimeException | AssertionError e) {
                failures.add(f.getName() + ": " + e);
            }
        }
        assertEquals(164, layouts);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
