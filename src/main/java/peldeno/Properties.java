/*
 * Holds the application's persisted settings: each getter reads a keyed value from the shared
 * UserPreferences with a default, and each setter writes it back, so the stored preferences are
 * the only state. Callers reach it through make(), which creates one instance on first use. The
 * width, height, dimension-type and shrink-only getters implement ScalingSpec, so the object can
 * be handed straight to scaling code.
 */
package peldeno;

import com.talsarel.UserPreferences;
import com.talsarel.image.DimensionType;
import com.talsarel.image.scale.ScalingSpec;
import com.talsarel.swing.DirectoryChooser;

import java.io.File;

/**
 * The properties of the PeldeNo application.
 */
public class Properties implements ScalingSpec {
    private static Properties SINGLETON = null;

    private final UserPreferences userPreferences = Main.INSTANCE;

    /**
     * The singleton factory method.
     * A second call will return the initial singleton without
     * creating a new instance!
     * @return the singleton instance
     */
    public static Properties make() {
        if (SINGLETON == null) {
            SINGLETON = new Properties();
        }
        return SINGLETON;
    }

    /**
     * One instance only.
     */
    private Properties() {
    }

    public File getDirectory() {
        // The second argument is the fallback used when no stored folder can be returned.
        return userPreferences.getExistingFolder("directory", DirectoryChooser.getDefaultDirectory());
    }

    public void setDirectory(final File directory) {
        // Null or non-folder arguments are ignored, so the stored directory keeps its last
        // accepted value.
        if (directory == null) return;
        if (!directory.isDirectory()) return;

        userPreferences.put("directory", directory);
    }

    public boolean isDeep() {
        return userPreferences.get("isDeep", false);
    }

    public void setDeep(final boolean isDeep) {
        userPreferences.put("isDeep", isDeep);
    }

    @Override
    public int width() {
        // Every width read also deletes the "maxWidth" key; the default 0 is what View shows as
        // "Any".
        userPreferences.remove("maxWidth");
        return userPreferences.get("width", 0);
    }

    public void setWidth(final int width) {
        userPreferences.put("width", width);
    }

    @Override
    public int height() {
        userPreferences.remove("maxHeight");
        return userPreferences.get("height", 0);
    }

    public void setHeight(final int height) {
        userPreferences.put("height", height);
    }

    @Override
    public DimensionType getDimensionType() {
      final String name = userPreferences.get("dimensionType", DimensionType.Outside.name());
      // The enum is stored by constant name and defaults to Outside; valueOf throws
      // IllegalArgumentException if the stored name matches no constant.
      return DimensionType.valueOf(name);
    }

    public void setDimensionType(final DimensionType dimensionType) {
      userPreferences.put("dimensionType", dimensionType.name());
    }

    @Override
    public boolean isShrinkOnly() {
        return userPreferences.get("shrinkOnly", true);
    }

    public void setShrinkOnly(final boolean shrinkOnly) {
        userPreferences.put("shrinkOnly", shrinkOnly);
    }
}
