/*
 * Runs the startup initializers named in the manifest meta-data, each after its dependencies, and
 * creates each one at most once per instance. getInstance hands out one shared object.
 * discoverInitializers turns matching meta-data keys into Initializer classes and passes each one
 * to initializeComponent. That method walks dependencies depth first, caches each created result
 * in components and uses a per-walk set of in-progress classes to detect cycles. Failures surface
 * as StartupException.
 */
package app.startup;

import app.work.CompatUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.dorralin.pos.v2.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
   public static volatile AppInitializer instance;
   public static final Object lock = new Object();
   public final Context appContext;
   public final HashSet initializerClasses;
   public final HashMap components;

   public AppInitializer(Context context) {
      // Only the application context is kept, so the singleton does not hold on to the caller's
      // context.
      Context applicationContext = context.getApplicationContext();
      this.appContext = applicationContext;
      this.initializerClasses = new HashSet<>();
      this.components = new HashMap<>();
   }

   /**
    * Double-checked locking on the volatile field: the first caller's context builds the instance,
    * and later context arguments are ignored.
    */
   public static AppInitializer getInstance(Context context) {
      if(instance == null) {
         Object monitor = lock;
         synchronized(monitor) {
            if(instance == null) {
               instance = new AppInitializer(context);
            }
         }
      }

      return instance;
   }

   public final void discoverInitializers(Bundle metadata) {
      String startupValue = this.appContext.getString(R.string.androidx_startup);
      // A null bundle discovers and initializes nothing.
      if(metadata != null) {
         try {
            HashSet initializing = new HashSet<>();
            Iterator<String> keys = metadata.keySet().iterator();

            while(keys.hasNext()) {
               String key = keys.next();
               // Manifest meta-data entries whose value is the startup marker name an initializer class
               if(startupValue.equals(metadata.getString(key, null))) {
                  Class component = Class.forName(key);
                  if(Initializer.class.isAssignableFrom(component)) {
                     this.initializerClasses.add(component);
                  }
               }
            }

            // Iterates every class recorded so far, and ones already created come back from the
            // cache without running again.
            for(Object discovered : this.initializerClasses) {
               this.initializeComponent((Class)discovered, initializing);
            }
         } catch (ClassNotFoundException e) {
            throw new StartupException(e);
         }
      }
   }

   public final Object initializeComponent(Class component, HashSet initializing) {
      boolean traceEnabled = CompatUtils.isTraceEnabled();
      try {
         if(traceEnabled) {
            Trace.beginSection(component.getSimpleName());
         }

         // e.g. A depends on B and B depends on A: A enters the set, then B enters, then B asks
         // for A again and finds it in progress. An IllegalStateException is thrown, which the
         // catch blocks of B and then A wrap as StartupException.
         if(initializing.contains(component)) {
            String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
            throw new IllegalStateException(message);
         }

         HashMap initialized = this.components;
         Object result;
         if(!initialized.containsKey(component)) {
            initializing.add(component);
            try {
               Initializer initializer = (Initializer)component.getDeclaredConstructor().newInstance();
               List dependencies = initializer.dependencies();
               if(!dependencies.isEmpty()) {
                  for(Object dependency : dependencies) {
                     if(!initialized.containsKey(dependency)) {
                        this.initializeComponent((Class)dependency, initializing);
                     }
                  }
               }

               // create runs only after every dependency exists, and the result is cached only
               // after create returns.
               result = initializer.create(this.appContext);
               initializing.remove(component);
               initialized.put(component, result);
            } catch (Throwable e) {
               throw new StartupException(e);
            }
         } else {
            result = initialized.get(component);
         }

         return result;
      } finally {
         Trace.endSection();
      }
   }
}
