/*
 * Write-only body of three strings: the recipient address, the subject and the message content,
 * set by the caller before it is serialised.
 */
package com.renvilia.logistics.agent.module.person.pojo;

/** Body of POST /v1/cmn/email/send. */
public class Email {
    private String receiver;
    private String subject;
    private String content;

    public void setReceiver(String receiver) { this.receiver = receiver; }
    public void setSubject(String subject) { this.subject = subject; }
    public void setContent(String content) { this.content = content; }
}
