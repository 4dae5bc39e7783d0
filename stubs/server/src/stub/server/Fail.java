package stub.server;

/** A refused request: its code and msg go into the answer envelope. */
final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int code;

    Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A business error the app shows to the user. */
    static Fail of(String msg) {
        return new Fail(1, msg);
    }
}
