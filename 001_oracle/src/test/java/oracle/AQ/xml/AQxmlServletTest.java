/*
 * Runs the AQ/XML web app from src/main/webapp in an embedded Jetty server and drives it over
 * HTTP. Requests go either through the AQxmlSession client with request objects or as hand-written
 * XML posted by http. The server and base are static and shared: start runs once before all tests
 * and stop once after. Replies are checked with field, a regular expression that pulls the text of
 * the first matching element, so tests read only simple leaf elements such as status_code or
 * text_data.
 */
package oracle.AQ.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The AQ/XML servlets as web.xml declares them, in Jetty on 127.0.0.1, with the realm that
 * WEB-INF/jetty-web.xml sets, as under jetty:run. Each test uses queues of its own.
 */
class AQxmlServletTest
{
  static Server server;
  static String base;

  @BeforeAll
  static void start() throws Exception
  {
    server = new Server();
    // No port is set, so the connector takes a free one. base can only be built after start, when
    // getLocalPort reports that port.
    ServerConnector http = new ServerConnector(server);
    http.setHost("127.0.0.1");
    server.addConnector(http);
    WebAppContext app = new WebAppContext("src/main/webapp", "/");
    // The web app looks up classes in the test's class loader before its own, so the servlets run
    // with the classes on the test class path.
    app.setParentLoaderPriority(true);
    server.setHandler(app);
    server.start();
    base = "http://127.0.0.1:" + http.getLocalPort();
  }

  @AfterAll
  static void stop() throws Exception
  {
    server.stop();
  }

  static AQxmlSession session()
  {
    // Each call makes a new session with the same login. Tests use it to read through a session
    // other than the one that wrote.
    return new AQxmlSession(base + "/aqxml", "aqadm", "aqadm");
  }

  static AQxmlClientRequest send(String queue, String text, boolean commit) throws Exception
  {
    // The queue is named under "AQ", which replies show as a destination such as AQ.ORDERS. With
    // commit false the enqueue stays open in the session until a commit or rollback request.
    AQxmlSendRequest req = new AQxmlSendRequest(new AQxmlProducerOption("AQ", queue),
        new AQxmlJmsTextMessage(new AQxmlMessageHeader(), null, text));
    req.setAutoCommit(commit);
    return req;
  }

  static AQxmlClientRequest receive(String queue, boolean commit) throws Exception
  {
    // With commit false the dequeue stays uncommitted in the session that sent it.
    AQxmlReceiveRequest req = new AQxmlReceiveRequest(new AQxmlConsumerOption("AQ", queue));
    req.setAutoCommit(commit);
    return req;
  }

  static String field(String xml, String tag)
  {
    // Finds the first element named tag with no attributes and no child elements, so
    // field("<a><b>1</b></a>", "b") gives "1", and null when none matches. The tag goes into the
    // pattern unescaped, so it must not contain regex characters.
    Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  /** Status code and body of a request, with Basic login when user is given. */
  static String http(String method, String path, String user, String type, String body)
    throws Exception
  {
    HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
    c.setRequestMethod(method);
    // The password is the user name itself, sent as Base64 of user:user in UTF-8.
    if (user != null)
      c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
          .encodeToString((user + ":" + user).getBytes(StandardCharsets.UTF_8)));
    // Without a body no Content-Type is sent, which the malformed-document test relies on for its
    // no-type case.
    if (body != null)
    {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", type);
      try (OutputStream out = c.getOutputStream())
      {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
    }
    int code = c.getResponseCode();
    // For codes 400 and above the body comes from the error stream. The result is the code, a
    // space, then the body, as in "401 ...".
    try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream())
    {
      return code + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  void sentTextMessageIsReceivedOnceAfterCommit() throws Exception
  {
    // Both servlet paths share queue ORDERS. Each pass drains what it sent, so the second pass
    // sees only its own message.
    for (String path : new String[] {"/aqxml", "/aqxml20"})
    {
      AQxmlSession s = new AQxmlSession(base + path, "aqadm", "aqadm");
      String sent = s.postAQxmlRequest(send("ORDERS", "hello", true));
      assertEquals("0", field(sent, "status_code"), sent);
      // Kept to check that the receive returns this same message.
      String id = field(sent, "message_id");

      String got = s.postAQxmlRequest(receive("ORDERS", true));
      assertEquals("AQ.ORDERS", field(got, "destination"));
      assertEquals(id, field(got, "message_id"));
      assertEquals("hello", field(got, "text_data"));

      // A fresh session cannot see anything pending in s, so a count of 0 proves the committed
      // receive removed the message.
      String again = new AQxmlSession(base + path, "aqadm", "aqadm").postAQxmlRequest(receive("ORDERS", true));
      assertEquals("0", field(again, "message_count"));
    }
  }

  @Test
  void publishedMessageGoesOnceToEachReceiverOfTheTopic() throws Exception
  {
    AQxmlPublishRequest pub = new AQxmlPublishRequest(new AQxmlProducerOption("AQ", "NEWS"),
        new AQxmlJmsTextMessage(new AQxmlMessageHeader(), null, "extra"));
    pub.setAutoCommit(true);
    String published = session().postAQxmlRequest(pub);
    assertEquals("0", field(published, "status_code"), published);
    List<String> texts = new ArrayList<>();
    // A receives, then B, then A again. The third reply has no text_data, so field returns null,
    // as the expected list shows.
    for (String consumer : new String[] {"A", "B", "A"})
    {
      AQxmlConsumerOption opt = new AQxmlConsumerOption("AQ", "NEWS");
      opt.setConsumerName(consumer);
      AQxmlReceiveRequest req = new AQxmlReceiveRequest(opt);
      req.setAutoCommit(true);
      texts.add(field(session().postAQxmlRequest(req), "text_data"));
    }
    assertEquals(Arrays.asList("extra", "extra", null), texts);
  }

  @Test
  void publishedMessageWithoutRecipientsAfterOneWithThemGoesToEveryReceiver() throws Exception
  {
    // Raw XML is posted: the first message names recipient A only and the second names none. B
    // must then get the second message, so the earlier recipient list does not carry over.
    String text = "<message_payload><jms_text_message><text_data>%s</text_data></jms_text_message></message_payload>";
    String reply = http("POST", "/aqxml", "aqadm", "text/xml",
      "<Envelope xmlns=\"http://ns.oracle.com/AQ/schemas/envelope\"><Body>"
      + "<AQXmlPublish xmlns=\"http://ns.oracle.com/AQ/schemas/access\">"
      + "<producer_options><destination>AQ.MEMOS</destination></producer_options><message_set>"
      + "<message><message_header><recipient_list><recipient><agent_name>A</agent_name></recipient>"
      + "</recipient_list></message_header>" + String.format(text, "to A") + "</message>"
      + "<message>" + String.format(text, "to all") + "</message>"
      + "</message_set><AQXmlCommit/></AQXmlPublish></Body></Envelope>");
    assertEquals("0", field(reply, "status_code"), reply);
    AQxmlConsumerOption opt = new AQxmlConsumerOption("AQ", "MEMOS");
    opt.setConsumerName("B");
    AQxmlReceiveRequest req = new AQxmlReceiveRequest(opt);
    req.setAutoCommit(true);
    assertEquals("to all", field(session().postAQxmlRequest(req), "text_data"));
  }

  @Test
  void uncommittedSendIsNotSeenAndRollbackDropsIt() throws Exception
  {
    AQxmlSession s = session();
    // Auto-commit is off, so the message stays pending in s, and another session must see 0.
    s.postAQxmlRequest(send("DRAFTS", "draft", false));
    assertEquals("0", field(session().postAQxmlRequest(receive("DRAFTS", true)), "message_count"));
    // Rollback comes before commit. Had the rollback not dropped the send, the commit would
    // publish it and the last receive would find it.
    s.postAQxmlRequest(new AQxmlRollbackRequest());
    s.postAQxmlRequest(new AQxmlCommitRequest());
    assertEquals("0", field(session().postAQxmlRequest(receive("DRAFTS", true)), "message_count"));
  }

  @Test
  void rolledBackReceivePutsTheMessageBack() throws Exception
  {
    session().postAQxmlRequest(send("JOBS", "job1", true));
    AQxmlSession s = session();
    // An uncommitted receive in s, which the rollback must put back on the queue.
    String first = s.postAQxmlRequest(receive("JOBS", false));
    assertEquals("job1", field(first, "text_data"));
    String rolled = s.postAQxmlRequest(new AQxmlRollbackRequest());
    assertTrue(rolled.contains("AQXmlRollbackResponse"), rolled);

    String second = s.postAQxmlRequest(receive("JOBS", true));
    assertEquals(field(first, "message_id"), field(second, "message_id"));
    // The same message comes again, now counted as its second delivery.
    assertEquals("2", field(second, "delivery_count"));
  }

  @Test
  void requestsThatNeedTheDatabaseServerAnswerTheSqlFault() throws Exception
  {
    AQxmlSession s = session();
    // Register, type info, sequence number and an object-typed send must each answer the same
    // fault.
    AQxmlClientRequest[] reqs = {
      new AQxmlRegisterRequest(new AQxmlRegisterOption("AQ", "EVENTS", null,
                                                         "mailto:ops@localhost")),
      new AQxmlTypeInfoRequest("AQ.EVENTS"),
      new AQxmlSequenceNumRequest("REMOTE", "AQ.EVENTS", "7"),
      new AQxmlSendRequest(new AQxmlProducerOption("AQ", "EVENTS"), new AQxmlAdtMessage(
        new AQxmlMessageHeader(), "<ORDER_T><ID>1</ID></ORDER_T>")) };
    for (AQxmlClientRequest req : reqs)
      assertSqlFault(s.postAQxmlRequest(req));
    // The apply request is written as raw XML and must give the same fault.
    assertSqlFault(http("POST", "/aqxml", "aqadm", "text/xml",
      "<Envelope xmlns=\"http://ns.oracle.com/AQ/schemas/envelope\"><Body>"
      + "<StreamsStartApplyRequest xmlns=\"http://ns.oracle.com/AQ/schemas/access\">"
      + "<apply_name>APPLY1</apply_name></StreamsStartApplyRequest></Body></Envelope>"));
  }

  static void assertSqlFault(String reply)
  {
    // Each check passes the reply as the failure message, so the whole body shows when an
    // assertion fails.
    assertEquals("Server Fault", field(reply, "faultstring"), reply);
    assertEquals("410", field(reply, "error_code"), reply);
    assertEquals("-1", field(reply, "status_code"), reply);
  }

  @Test
  void soapEnvelopeInTheFormFieldGetsASoapReply() throws Exception
  {
    String doc = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
      + "<SOAP-ENV:Body><AQXmlSend xmlns=\"http://ns.oracle.com/AQ/schemas/access\">"
      + "<producer_options><destination>AQ.SOAPQ</destination></producer_options>"
      + "<message_set><message><message_payload><jms_text_message><text_data>via soap"
      + "</text_data></jms_text_message></message_payload></message></message_set>"
      + "<AQXmlCommit/></AQXmlSend></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    // The SOAP document goes URL-encoded in the aqxmldoc form field. The reply must be 200 and use
    // the SOAP envelope namespace, and the message must really reach SOAPQ.
    String reply = http("POST", "/aqxml", "aqadm", "application/x-www-form-urlencoded",
                        "aqxmldoc=" + URLEncoder.encode(doc, "UTF-8"));
    assertTrue(reply.startsWith("200 "), reply);
    assertTrue(reply.contains("http://schemas.xmlsoap.org/soap/envelope/"), reply);
    assertEquals("0", field(reply, "status_code"));
    assertEquals("via soap", field(session().postAQxmlRequest(receive("SOAPQ", true)),
                                   "text_data"));
  }

  @Test
  void commentBetweenTheEnvelopeChildrenIsSkipped() throws Exception
  {
    // An XML comment sits between Envelope and Body, and the send must still succeed and be
    // receivable.
    String reply = http("POST", "/aqxml", "aqadm", "text/xml",
      "<Envelope xmlns=\"http://ns.oracle.com/AQ/schemas/envelope\"><!-- one order --><Body>"
      + "<AQXmlSend xmlns=\"http://ns.oracle.com/AQ/schemas/access\">"
      + "<producer_options><destination>AQ.NOTES</destination></producer_options>"
      + "<message_set><message><message_payload><jms_text_message><text_data>noted</text_data>"
      + "</jms_text_message></message_payload></message></message_set><AQXmlCommit/></AQXmlSend>"
      + "</Body></Envelope>");
    assertEquals("0", field(reply, "status_code"), reply);
    assertEquals("noted", field(session().postAQxmlRequest(receive("NOTES", true)), "text_data"));
  }

  @Test
  void malformedDocumentGetsTheParseFault() throws Exception
  {
    // An unclosed document gives error_code 404, while a text/plain body and a request with
    // neither type nor body both give 448.
    String reply = http("POST", "/aqxml", "aqadm", "text/xml",
                        "<Envelope xmlns=\"http://ns.oracle.com/AQ/schemas/envelope\"><Body>");
    assertEquals("404", field(reply, "error_code"), reply);
    String wrongType = http("POST", "/aqxml", "aqadm", "text/plain", "hello");
    assertEquals("448", field(wrongType, "error_code"), wrongType);
    String noType = http("POST", "/aqxml", "aqadm", null, null);
    assertEquals("448", field(noType, "error_code"), noType);
  }

  @Test
  void getAnswersTheStatusPageToLoggedInUsersOnly() throws Exception
  {
    // The first two requests need a valid login. No login gets 401, and an unknown user is only
    // required not to get 200.
    assertTrue(http("GET", "/aqxml", "aqadm", null, null).contains("AQxmlServlet is working!"));
    assertTrue(http("GET", "/aqxml20", "aqadm", null, null).startsWith("200 "));
    assertTrue(http("GET", "/aqxml", null, null, null).startsWith("401 "));
    assertFalse(http("GET", "/aqxml", "nobody", null, null).startsWith("200 "));
  }
}
