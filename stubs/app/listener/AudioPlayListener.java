// Stand-in (glue) for PictureSelector's audio play listener (kept in stubs/ so the selector
// stand-ins can name it).
package app.listener;

public interface AudioPlayListener {
    void onPlayEvent();
}
