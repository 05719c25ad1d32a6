/*
 * Holds one player's settings row as read by MySQLWorker.getMySQLRequest: whether messages are
 * enabled, the join message text, and whether the join message is shown; the values are fixed at
 * construction.
 */
package cv.bloody.ua.dreamnetwork.core.MySQL;

public  class MySQLRequest {
    private Boolean Is_MSG_Enable;
    private String join_message;
    private Boolean Is_Join_Message_Enable;

    public MySQLRequest(boolean Is_MSG_Enable, String join_message, boolean Is_Join_Message_Enable){
        this.Is_MSG_Enable = Is_MSG_Enable;
        this.join_message = join_message;
        this.Is_Join_Message_Enable = Is_Join_Message_Enable;
    }

    public Boolean Is_MSG_Enable(){
        return this.Is_MSG_Enable;
    }

    public String getJoin_message() {
        return join_message;
    }

    public Boolean Is_Join_Message_Enable() {
        return Is_Join_Message_Enable;
    }
}
