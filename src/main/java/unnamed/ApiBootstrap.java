package unnamed;

/**
 * One-time start-up of the library, run when the client class loads.
 */
public final class ApiBootstrap {
  private ApiBootstrap() {
  }

  /**
   * Loads the product configuration; throws IllegalStateException if it is missing or invalid.
   */
  public static void initialize() {
    TargetConfig.initializeCommonOnly();
  }
}
