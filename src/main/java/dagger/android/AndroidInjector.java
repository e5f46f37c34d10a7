package dagger.android;

/**
 * Injects members into instances of {@code T}.
 *
 * @param <T> the type of the instances to inject
 */
public interface AndroidInjector<T> {
  /**
   * Injects members into {@code instance}.
   */
  void inject(T instance);

  /**
   * Creates an {@link AndroidInjector} by seeding the instance and then building the injector.
   */
  @Deprecated
  abstract class Builder<T> implements Factory<T> {
    /**
     * Seeds the specified {@code instance} to the builder, and returns the injector built by
     * {@link #build()}.
     *
     * @param instance the instance to seed
     * @return the built injector
     */
    @Override
    public final AndroidInjector<T> create(T instance) {
      // seedInstance must run before build, so the built injector has the instance available.
      seedInstance(instance);
      return build();
    }

    /**
     * Called exactly once per create call, always before build.
     */
    public abstract void seedInstance(T instance);

    public abstract AndroidInjector<T> build();
  }

  /**
   * Creates {@link AndroidInjector AndroidInjectors} for a specified {@code instance}.
   *
   * @param <T> the type of the instance
   */
  interface Factory<T> {
    /** Constructs a new {@link AndroidInjector} for the specified instance. */
    AndroidInjector<T> create(T instance);
  }
}
