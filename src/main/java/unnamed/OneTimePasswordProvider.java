package unnamed;

/**
 * Callback that supplies a one-time password when the login asks for one.
 */
public interface OneTimePasswordProvider {
  /**
   * Answers the current one-time password.
   */
  public String getOneTimePassword();
}
