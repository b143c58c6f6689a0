/*
 * Bundles one of two deferred actions into a Runnable so it can be posted to another thread: kind
 * 0 loads an ad and records a sample, kind 1 delivers a cast message to the channel registered for
 * its namespace. Each constructor fixes the kind and packs its arguments into the three shared
 * Object fields, which run() casts back according to that kind.
 */
package app.task2;

import android.content.Context;

import app.cast.CastManager;
import app.castclient.ClientMarker;
import app.media.CastMediaSession;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.google.android.gms.cast.CastDevice;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object listener;
    public final Object target;
    public final Object value;

    public ActionRunnable(AdLoader loader, MediationAdSlotValueSet adSlotValueSet, Context context) {
        this.kind = 0;
        this.listener = loader;
        this.target = adSlotValueSet;
        this.value = context;
    }

    /**
     * The fields carry different meanings for this kind: target holds the manager, value the
     * namespace key and listener the message text.
     */
    public ActionRunnable(CastManager scope, String namespace, String payload) {
        this.kind = 1;
        this.target = scope;
        this.value = namespace;
        this.listener = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((AdLoader) this.listener).load(((Context) value), ((MediationAdSlotValueSet) target));
                ThreadUtils.recordGdtSample(ActionRunnable.class.getName(), ((Context) value));
                break;
            case 1:
                ClientMarker channel;

                // The map is read while holding its own monitor; a namespace with no entry yields
                // null, and that message is only logged and dropped.
                synchronized (((CastManager) this.target).channels) {
                    channel = (ClientMarker) ((CastManager) this.target).channels.get((String) this.value);
                }

                if (channel != null) {
                    CastDevice device = ((CastManager) this.target).device;
                    ((CastMediaSession) channel).onMessageReceived((String) this.listener);
                } else {
                    CastManager.LOGGER.debug("Discarded message for unknown namespace '%s'", new Object[]{(String) this.value});
                }

        }

    }
}
