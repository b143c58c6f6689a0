package androidx.databinding

/** The binding component type the runtime and the bindings name (normally generated; no adapters need one here). */
interface DataBindingComponent
