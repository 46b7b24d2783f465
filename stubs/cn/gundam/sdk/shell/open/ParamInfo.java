// Stand-in for the UC game SDK; it takes no payment.
package cn.gundam.sdk.shell.open;

/** The game's parameters for the SDK's start. */
public class ParamInfo {

    private int gameId;
    private UCOrientation orientation;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return "gameId=" + gameId + ", orientation=" + orientation;
    }
}
