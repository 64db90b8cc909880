/*
 * Splits the raw argument bytes of a server response into one string per line during construction,
 * and maps numeric server codes to display text. The constructor hands the bytes to the inherited
 * list type and then runs parseArguments, which adds each non-blank line in order, so the lines
 * are in place once the object exists. getErrorMessage is static and works without an instance,
 * looking most messages up by key through Text.
 */
package unnamed;

/**
 * A server response before it is parsed.
 */
public final class ProtocolResponse extends LineList
{
    ////////////////
    // Constructors:
    ////////////////
    public ProtocolResponse(byte[] header, byte[] arguments)
    {
        super(null, arguments);

        parseArguments(arguments);
    }

    /////////////
    // Processes
    /////////////
    private void parseArguments(byte[] arguments)
    {
        Log.debug("parseArguments(): length = " + arguments.length);

        // Skip any leading newline characters from the server.
        int newlineOffset = 0;
        // Skipping these also means any '\n' the loop below meets has at least one byte before it,
        // so reading arguments[i - 1] there never goes below index 0.
        while (arguments.length > 0 && newlineOffset < arguments.length && arguments[newlineOffset] == '\n')
        {
            Log.debug("parseArguments(): skipping newline: " + newlineOffset);
            newlineOffset++;
        }

        int start = newlineOffset;

        // Process the argument list, breaking out each separate line into
        // its own argument.
        for (int i = newlineOffset; i < arguments.length && arguments[i] != '\0'; i++)
        {
            // The loop stops at the first zero byte or at the end of the array, so bytes after a
            // zero byte are ignored; text after the last '\n' is never added, so "a\nb" yields
            // only "a".
            if (arguments[i] == '\n')
            {
                // If the previous character is a carriage return, leave it out.
                int endArg = (arguments[i - 1] == '\r') ? i-1 : i;

                // Example: for "ab\r\ncd\n" the first '\n' is at index 3, endArg is 2 and length 2
                // gives "ab"; start becomes 4 and the '\n' at 6 gives "cd".
                int length = endArg - start;
                // Blank lines, including a bare "\r\n", give length 0 and are dropped rather than
                // added as empty strings.
                if (length > 0)
                {
                    byte[] arg = new byte[length];
                    System.arraycopy(arguments,start,arg,0,length);

                    try
                    {
                        // The bytes are decoded with the platform default charset.
                        add(new String(arg));
                    }

                    catch (Exception e)
                    {
                        // A failure here is logged and only this line is lost; parsing goes on
                        // with the next line.
                        Log.error("ProtocolResponse - unsupported encoding: " + e, e);
                    }

                }

                // The next line starts just past this '\n', whether or not the current line was
                // kept.
                start = i + 1;
            }
        }
    }


    //////////////////
    // Static methods
    //////////////////

    public static String getErrorMessage(int error, Object ...args){

        // Codes map to Text keys; generic codes get the PROTOCOL_ERROR text with the number
        // appended, so 505 yields that text followed by "505". Several codes share one key, such
        // as 707, 708 and 712.
        switch(error){
            case 100:   return Text.getText("PROTOCOL_READ_ONLY");
            // The only case that returns a literal instead of looked-up text.
            case 200:   return "Response ok";
            case 201:   return Text.getText("PROTOCOL_ERROR")+"201";
            case 202:   return Text.getText("PROTOCOL_MAX_LOGIN_ATTEMPTS");
            case 400:   return Text.getText("PROTOCOL_ERROR")+"400";
            case 404:   return Text.getText("PROTOCOL_ERROR")+"404";
            case 500:   return Text.getText("PROTOCOL_ERROR")+"500";
            case 501:   return Text.getText("PROTOCOL_ERROR")+"501";
            case 503:   return Text.getText("PROTOCOL_ERROR")+"503";
            case 504:   return Text.getText("PROTOCOL_ERROR")+"504";
            case 505:   return Text.getText("PROTOCOL_ERROR")+"505";
            case 506:   return Text.getText("PROTOCOL_ERROR")+"506";
            case 507:   return Text.getText("PROTOCOL_ERROR")+"507";
            case 508:   return Text.getText("PROTOCOL_ERROR")+"508";
            case 600:   return Text.getText("PROTOCOL_ERROR")+"600";
            case 601:   return Text.getText("PROTOCOL_ERROR")+"601";
            case 602:   return Text.getText("PROTOCOL_ERROR")+"602";
            case 603:   return Text.getText("PROTOCOL_ERROR")+"603";
            case 605:   return Text.getText("PROTOCOL_ERROR")+"605";
            case 606:   return Text.getText("PROTOCOL_ERROR")+"606";
            case 607:   return Text.getText("PROTOCOL_ERROR")+"607";
            case 608:   return Text.getText("PROTOCOL_MAX_CLIENTS");
            case 609:   return Text.getText("PROTOCOL_ALREADY_LOGGED_IN");
            case 610:   return Text.getText("PROTOCOL_SERVER_BUSY");
            case 611:   return Text.getText("PROTOCOL_ACCESS_DENIED");
            case 612:   return Text.getText("PROTOCOL_ERROR")+"612";
            case 700:   return Text.getText("PROTOCOL_TRADE_ABOVE_LIMIT");
            case 701:   return Text.getText("PROTOCOL_TRADE_BELOW_LIMIT");
            case 702:   return Text.getText("PROTOCOL_INVALID_ACCOUNT_ID");
            case 703:   return Text.getText("PROTOCOL_INSUFFICIENT_FUNDS");
            case 704:   return Text.getText("PROTOCOL_ERROR")+"704";
            case 705:   return Text.getText("PROTOCOL_ERROR")+"705";
            case 706:   return Text.getText("PROTOCOL_ERROR")+"706";
            case 707:   return Text.getText("PROTOCOL_INVALID_USERNAME_PASSWORD");
            case 708:   return Text.getText("PROTOCOL_INVALID_USERNAME_PASSWORD");
            case 709:   return Text.getText("PROTOCOL_INVALID_ACCOUNT_ID");
            case 710:   return Text.getText("PROTOCOL_ERROR")+"710";
            case 711:   return Text.getText("PROTOCOL_INVALID_UNITS");
            case 712:   return Text.getText("PROTOCOL_INVALID_USERNAME_PASSWORD");
            case 713:   return Text.getText("PROTOCOL_MAX_ACCNTS");
            case 714:   return Text.getText("PROTOCOL_SL_AVOVE_LIMIT");
            case 715:   return Text.getText("PROTOCOL_TP_BELOW_LIMIT");
            case 716:   return Text.getText("PROTOCOL_INVALID_RATE");
            case 717:   return Text.getText("PROTOCOL_HOME_CURRENCY_NULL");
            case 718:   return Text.getText("PROTOCOL_NOT_LOGGIN_IN");
            case 719:   return Text.getText("PROTOCOL_ACCNT_LOCKED");
            case 720:   return Text.getText("PROTOCOL_TRADE_MAX_TRADES");
            case 721:   return Text.getText("PROTOCOL_INVALID_DURATION");
            case 722:   return Text.getText("PROTOCOL_PAIR_HALTED");
            case 723:   return Text.getText("PROTOCOL_INVALID_ORDER_NO");
            case 724:   return Text.getText("PROTOCOL_INVALID_TICKET_NO");
            case 725:   return Text.getText("PROTOCOL_ACCOUNT_BUSY");
            case 727:   return Text.getText("PROTOCOL_NO_NEW_POSITION");
            case 728:   return Text.getText("PROTOCOL_PROFILE_MANAGEMENT_ERROR");
            case 730:
                return Text.getText("PROTOCOL_TS_OVER_MAXIMUM");
            case 732:   return Text.getText("PROTOCOL_ACCOUNT_NOT_TRADABLE");
            // Text.format fills the key's text with args; only this case and those for 741, 752
            // and 753 use args, while every other case ignores them.
            case 735:   return Text.format("PROTOCOL_MARGIN_CALL_STATE_TOP_UP",args);
            case 736:   return Text.getText("PROTOCOL_INSUFFICIENT_LIQUIDITY");
            case 737:   return Text.getText("PROTOCOL_FIFO_VALIDATION_FAILED");
            case 739:   return Text.getText("PROTOCOL_TRANSACTION_REFERENCE_EXISTS");
            case 740:   return Text.getText("PROTOCOL_MFA_NOT_CONFIGURED");
            case 741:   return Text.format("PROTOCOL_SMS_RATE_CAP",args);
            case 743:   return Text.getText("PROTOCOL_INVALID_PRECISION");
            case 744:   return Text.getText("PROTOCOL_INVALID_PRICE_ALERT_TYPE");
            case 745:   return Text.getText("PROTOCOL_INVALID_ORDER_GROUP_ID");
            case 746:   return Text.getText("PROTOCOL_INVALID_ORDER_GROUP_SIZE");
            case 747:   return Text.getText("PROTOCOL_INVALID_ORDER_REQUEST");
            case 750:   return Text.getText("PROTOCOL_INVALID_MARKUP_GROUP");
            case 751:   return Text.getText("PROTOCOL_MAX_PRICE_ALERT_REACHED");
            case 752:   return Text.format("PROTOCOL_MAX_OPEN_TRADES_REACHED",args);
            case 753:   return Text.format("PROTOCOL_MAX_OPEN_ORDERS_REACHED",args);
            case 800:   return Text.getText("PROTOCOL_ERROR")+"800";
            case 801:   return Text.getText("PROTOCOL_ERROR")+"801";
            case 802:   return Text.getText("PROTOCOL_ERROR")+"802";
            case 803:   return Text.getText("PROTOCOL_ERROR")+"803";
            case 804:   return Text.getText("PROTOCOL_DB_SUCCESS");
            case 805:   return Text.getText("PROTOCOL_ERROR")+"805";
            case 807:   return Text.getText("PROTOCOL_ERROR")+"807";
            case 808:   return Text.getText("PROTOCOL_INVALID_ACCOUNT_ID");
            case 809:   return Text.getText("PROTOCOL_DB_INVALID_TICKET_NO");
            case 810:   return Text.getText("PROTOCOL_DB_INVALID_ORDER_NO");
            case 811:   return Text.getText("PROTOCOL_DB_INVALID_USER_ID");
            case 812:   return Text.getText("PROTOCOL_DB_INVALID_POSITION_NO");
            case 813:   return Text.getText("PROTOCOL_DB_INVALID_TRAN_ID");
            case 814:   return Text.getText("PROTOCOL_DB_NO_DATA");
            case 900:   return Text.getText("PROTOCOL_NO_QUOTES_AVAIL");
            case 910:   return Text.getText("PROTOCOL_EXCEEDS_MAX_EXPOSURE");
            case 999:   return Text.getText("PROTOCOL_FORCED_ERROR");

        }
        // A code with no case, such as 604 or 726, reaches this line and gets the unknown-error
        // text followed by the number.
        return Text.getText("PROTOCOL_UNKNOWN_ERROR") + error;
    }

}
