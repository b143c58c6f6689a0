// Stand-in (glue) for PictureSelector's audio play event.
package app.core;

public interface EventCallback {
    void notifyPlayEvent();
}
