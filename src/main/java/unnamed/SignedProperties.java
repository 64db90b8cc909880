/*
 * Loads a properties file only after checking its digital signature. The constructor reads a
 * serialized certificate from a classpath resource and prepares a verifying Signature from its
 * public key. load splits the input into a header, the property lines and the base64 signature
 * lines. It then feeds the property lines to that Signature and checks the decoded signature. Only
 * on success does it parse the property lines into this table, with the defaults still served by
 * the inherited Properties lookup.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.StringReader;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.util.Properties;

public final class SignedProperties extends Properties {
  // signed properties file keys
  private static final String HEADER =
        "# --- BEGIN_SIGNED_PROPERTIES";
  private static final String SIGNATURE_HEADER =
        "# --- BEGIN_DIGITAL_SIGNATURE";
  private static final String SIGNATURE_FOOTER =
        "# --- END_SIGNED_PROPERTIES";

  /**
   * Property lines gathered by load, each ending in a newline; these are what is signed and later
   * parsed.
   */
  private String signedProperties = "";
  private String signatureText = "";

  /**
   * Built once per instance and reused by every load call.
   */
  private Signature signature;

  /**
   * Construct a Signed Properties object. The resource named by
   * keyFileString holds a serialized certificate whose public key is
   * used to verify the signature of the properties passed to load().
   */
  public SignedProperties(Properties defaults, String keyFileString) {    
    super (defaults);
    Certificate cert;
    try {
      InputStream is = this.getClass().getResourceAsStream(keyFileString);
    	System.out.println("is: " + is);
      ObjectInputStream ois = new ObjectInputStream(is);
      cert = (Certificate)ois.readObject();
      ois.close();

      PublicKey pu = cert.getPublicKey();
      String keyAlg = pu.getAlgorithm();
      // The digest is fixed and the key's algorithm is appended, so an RSA key gives SHA1withRSA.
      signature = Signature.getInstance("SHA1with" + keyAlg);
      signature.initVerify(pu);
    }
    catch (NoSuchAlgorithmException e) {
      throw new InvalidParameterException();
    }
    catch (InvalidKeyException e) {
      throw new InvalidParameterException();
    }
    catch (IOException e) {
      throw new InvalidParameterException();
    }
    catch (ClassNotFoundException e) {
      throw new InvalidParameterException();
    }
  }

  public final void load(InputStream propsFile) throws IOException  {

    // Reset parsing variables
    if (signatureText != "") signatureText = "";
    if (signedProperties != "") signedProperties = "";

    BufferedReader input = new BufferedReader(new InputStreamReader(propsFile));
    String line;
    // State 0 expects the header, 1 collects property lines, 2 collects signature lines, and 3
    // follows the footer and accepts no more lines.
    int state = 0;

    while ( (line = input.readLine()) != null) {
      if (state == 0) {
        if (HEADER.equals(line)) {
          state = 1;
          continue;
        } else {
          input.close();
          throw new IOException("Missing or invalid header. File invalid.");
        }
      }
      if (state == 1) {
          if (SIGNATURE_HEADER.equals(line)) {
            state = 2;
            continue;
          } else {
            signedProperties = signedProperties + line + '\n';
            continue;
          }
      }
      if (state == 2) {
        if (SIGNATURE_FOOTER.equals(line)) {
          state = 3;
          continue;
        } else {
          // Signature lines must be at least two characters long; the first two are dropped, so a
          // line "XXabcd" adds "abcd".
          if (line.length() < 2) {
            input.close();
            throw new IOException("Missing or invalid signature. File invalid.");
          }
          signatureText = signatureText + line.substring(2) + '\n';
          continue;
        }
      }
      if (state == 3) {
        input.close();
        throw new IOException("Missing or invalid footer. File invalid.");
      }
    }                           // End of parse loop
    input.close();

    // Input that ends before the footer, for example with no signature section, leaves state 1 or
    // 2 and is rejected.
    if (state != 3) {
      throw new IOException("File is invalid. (state: " + state + ")");
    }

    try {
      // Lines are fed without their newlines, so the signed bytes are the property lines joined
      // with no separator; split also drops trailing empty lines.
      String[] lines = signedProperties.split("\n");
      for(String s : lines) {
        signature.update(s.getBytes("UTF-8"));
      }
    }
    catch(SignatureException e) {
      IOException ex = new IOException("Invalid Signature. File Invalid");
      ex.initCause(e);
      throw ex;
    }

    Base64Decoder decoder = new Base64Decoder();
    byte[] sigByteArr= decoder.decode(signatureText);

    try {
      if( !signature.verify(sigByteArr)) {
        throw new IOException("Invalid Signature. File Invalid");
      }
    }
    catch (SignatureException se) {
      Log.error("SignedProprties.load(): caught "+se, se);
      throw new IOException("Invalid Signature. File Invalid");
    }

    // Only text that passed verification is parsed, and nothing is added to this table if any
    // check above fails.
    super.load(new StringReader(signedProperties));
  }
}
