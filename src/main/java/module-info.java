module kotlin.reflect {
    requires transitive kotlin.stdlib;

    exports com.garterel.nutanix.nutanix.kotlin.reflect.full;
    exports com.garterel.nutanix.nutanix.kotlin.reflect.jvm;

    // Only this package is opened for deep reflection, and only to kotlin.stdlib; the other
    // internal packages stay closed to reflective access.
    opens com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal to kotlin.stdlib;

    uses com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader;
    uses com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition;
    uses com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal.impl.util.ModuleVisibilityHelper;

    // BuiltInsLoaderImpl is the provider for the BuiltInsLoader service this module also uses, so
    // a ServiceLoader lookup inside the module finds it.
    provides com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader
        with com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsLoaderImpl;
    // All three conditions are registered for the one service; dropping one takes its rule out of
    // what a ServiceLoader lookup returns.
    provides com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition
        with com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal.impl.load.java.FieldOverridabilityCondition,
             com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal.impl.load.java.ErasedOverridabilityCondition,
             com.garterel.nutanix.nutanix.kotlin.reflect.jvm.internal.impl.load.java.JavaIncompatibilityRulesOverridabilityCondition;
}
