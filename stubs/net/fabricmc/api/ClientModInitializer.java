// Stand-in for Fabric Loader's ClientModInitializer (a mod's client start). Not Fabric's code.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
