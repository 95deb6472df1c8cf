/*
 * Static setters that write injected dependencies straight onto BasePermissionFragment fields, one
 * helper per field. None checks for null or for an existing value, so each call simply replaces
 * the field.
 */
package jsg.garvania.hidefile.features.base;

import dagger.MembersInjector;

import com.example.preference.AppPreferences;

import files.HiddenFilesManager;

import jsg.garvania.hidefile.InternalToExternalMigration;
import jsg.garvania.hidefile.LockAppLifecycle;

/**
 * Being abstract, this class cannot be instantiated directly, and its helpers are called
 * statically.
 */
public abstract class GuidelineMembersInjector implements MembersInjector {
   public static void injectPreferences(BasePermissionFragment basePermissionFragment, AppPreferences preferences) {
      basePermissionFragment.preferences = preferences;
   }

   public static void injectAppState(BasePermissionFragment basePermissionFragment, HiddenFilesManager appState) {
      basePermissionFragment.appState = appState;
   }

   public static void injectMigration(BasePermissionFragment basePermissionFragment, InternalToExternalMigration migration) {
      basePermissionFragment.migration = migration;
   }

   public static void injectLifecycle(BasePermissionFragment basePermissionFragment, LockAppLifecycle lifecycle) {
      basePermissionFragment.lifecycle = lifecycle;
   }
}
