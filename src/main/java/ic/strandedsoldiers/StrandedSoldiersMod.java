/*
 * Connects the mod to the server once at start-up. It fills the static CONFIG that the watcher and
 * defender code read, and registers the sounds. It then attaches the portal watcher and encounter
 * manager to a thinned server tick, to player world changes and to server stop, and adds the
 * command when commands are registered.
 */
package ic.strandedsoldiers;

import ic.strandedsoldiers.command.SoldiersCommand;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.portal.PortalWatcher;
import ic.strandedsoldiers.sound.ModSounds;
import ic.strandedsoldiers.wave.EncounterManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The entrypoint: loads the config and sounds, and joins the watcher, encounters and command to the server. */
public class StrandedSoldiersMod implements ModInitializer
{
    public static final String MOD_ID = "stranded_soldiers";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static ModConfig CONFIG;

    @Override
    public void onInitialize()
    {
        CONFIG = ModConfig.load();
        ModSounds.init();

        // Encounter cooldowns count seconds, so the watcher and the encounters update once every
        // 20 ticks.
        ServerTickEvents.END_SERVER_TICK.register(server ->
            {
                // Both updates run on ticks where method_3780 is 0, 20, 40 and so on; the 19 ticks
                // between each return at once.
                if (server.method_3780() % 20 != 0) return;
                PortalWatcher.tick(server);
                EncounterManager.tick(server);
            });
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register(PortalWatcher::onPlayerChangeWorld);
        // Encounters are cleared after every server stop, so a new server in the same process
        // starts with none.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> EncounterManager.clearAll());
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> SoldiersCommand.register(dispatcher));
    }
}
