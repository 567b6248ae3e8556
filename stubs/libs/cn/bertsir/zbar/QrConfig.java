/**
 * Stand-in for the zbar scanner's QrConfig (cn.bertsir.zbar): keeps the title text and the sound
 * settings; the builder accepts the look and scan-area settings and ignores them (every barcode
 * kind is read from the whole frame).
 */
package cn.bertsir.zbar;

public class QrConfig {

    String titleText = "";
    boolean playSound;
    int dingPath;

    public static class Builder {

        private final QrConfig config = new QrConfig();

        public Builder setTitleText(String text) {
            config.titleText = text;
            return this;
        }

        public Builder setPlaySound(boolean play) {
            config.playSound = play;
            return this;
        }

        /** A raw resource id of the sound played on a successful scan. */
        public Builder setDingPath(int rawRes) {
            config.dingPath = rawRes;
            return this;
        }

        public Builder setDesText(String text) { return this; }

        public Builder setShowDes(boolean show) { return this; }

        public Builder setShowLight(boolean show) { return this; }

        public Builder setShowTitle(boolean show) { return this; }

        public Builder setShowAlbum(boolean show) { return this; }

        public Builder setNeedCrop(boolean crop) { return this; }

        public Builder setCornerColor(int color) { return this; }

        public Builder setLineColor(int color) { return this; }

        public Builder setLineSpeed(int speed) { return this; }

        public Builder setScanType(int type) { return this; }

        public Builder setScanViewType(int type) { return this; }

        public Builder setCustombarcodeformat(int format) { return this; }

        public Builder setIsOnlyCenter(boolean onlyCenter) { return this; }

        public Builder setTitleBackgroudColor(int color) { return this; }

        public Builder setTitleTextColor(int color) { return this; }

        public Builder setShowZoom(boolean show) { return this; }

        public Builder setAutoZoom(boolean auto) { return this; }

        public Builder setScreenOrientation(int orientation) { return this; }

        public QrConfig create() {
            return config;
        }
    }
}
