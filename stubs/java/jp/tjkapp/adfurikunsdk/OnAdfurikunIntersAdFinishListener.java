// Stand-in for the Adfurikun SDK's interstitial listener.
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
    void onAdfurikunIntersAdClose(int index);

    void onAdfurikunIntersAdCustomClose(int index);

    void onAdfurikunIntersAdSkip(int index);

    void onAdfurikunIntersAdMaxEnd(int index);

    void onAdfurikunIntersAdError(int index, int errorCode);
}
