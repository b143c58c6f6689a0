package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's SelectModeConfig: the selection mode values of
 * PictureSelectionConfig.j (1 single, 2 multiple).
 */
public final class SelectModeConfig {
    public static final int MULTIPLE = 2;

    private SelectModeConfig() {
    }
}
