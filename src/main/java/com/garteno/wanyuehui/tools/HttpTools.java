/*
 * Wraps HTTP access for the app: form POSTs to the fixed API bases or to a full address, a plain
 * GET, an image download and a reachability probe. Each method builds its own client, runs
 * synchronously and turns failures into a return value rather than throwing. Failures come back as
 * fixed error texts, numeric codes or null. Post4GetCookie and PostCookie also save the server's
 * auth cookie into MyApplication.COOKIE. MyPost2 and MyPost3 send a caller-supplied cookie string
 * as a header.
 */
package com.garteno.wanyuehui.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.garteno.wanyuehui.activity.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpTools {
	/**
	 * Milliseconds. Doubled to 30 s in MyPost and MyPost4, used as is in postDataByUrl, and
	 * divided by 3 to 5 s in getDataByUrl.
	 */
	public final static int TIME_OUT_DELAY = 15000;
   public static String URL = "https://app.example/api/";
    public static String URL2d = "http://code.example:8080/2Dcode/";
	/**
	 * Returned by postDataByUrl for a connect timeout or protocol error, while server_ERR is
	 * returned for any other I/O failure.
	 */
	public static String timeout_ERR = "1"; // 接口错误
	public static String server_ERR = "2"; // 服务器错误
	
	/*获取cookie*/
	
	public static String Post4GetCookie(Context context, String inter, List<NameValuePair> params) {
		Log.i("info", "params ---> " + params);
		Log.i("info", "url ---> " + URL + inter);
		
		String resultID = "";
		try {
			// Form fields are encoded as GBK, while the response body is read as UTF-8 below.
			HttpPost httpPostRequest = new HttpPost(URL + inter);
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "gbk");/* 编码 */
			httpPostRequest.setEntity(httpentity);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPostRequest);

			// Cookies are read before the status is checked, so the auth cookie is saved even on a
			// non-200 reply. If several cookies match, the last one wins. It is stored in
			// name=value form, the shape of the header value MyPost2 and MyPost3 attach.
			List<Cookie> cok = httpClient.getCookieStore().getCookies();
			if (cok != null) {
				for (int i = 0; i < cok.size(); i++) {
					Log.i("info", "cookie name = " + cok.get(i).getName());
							if (cok.get(i).getName().equals("PcJP_2132_auth")) {
								MyApplication.COOKIE = "PcJP_2132_auth="+ cok.get(i).getValue();
							}
				}
			} else {
				Log.i("info", "没有获取到cookie");
			}
			// Any status other than 200 yields a fixed error text instead of the body. Callers
			// must tell that text apart from JSON.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				resultID = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				Log.i("info", "json = " + resultID);
			} else {
				Log.i("info", "服务器请求超时");
				resultID = "网络请求接口错误";
			}
		} catch (IOException e) {
			resultID = "网络请求失败";
		} catch (Exception e) {
			resultID = "未知错误";
		}
		return resultID;
	}
	

	/* 根据url和参数请求服务器 */
	
	public static String PostCookie(Context context, String inter, List<NameValuePair> params) {
		Log.i("info", "params ---> " + params);
		Log.i("info", "url ---> " + URL + inter);
		String resultID = "";
		try {
			// Posts to a literal base address instead of the URL field, so changing URL alone does
			// not redirect this method.
			HttpPost httpPostRequest = new HttpPost("https://app.example/api/" + inter);
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "gbk");/* 编码 */
			httpPostRequest.setEntity(httpentity);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPostRequest);

			List<Cookie> cok = httpClient.getCookieStore().getCookies();
			if (cok != null) {
				for (int i = 0; i < cok.size(); i++) {
					Log.i("info", "cookie name = " + cok.get(i).getName());
							if (cok.get(i).getName().equals("PcJP_2132_auth")) {
								MyApplication.COOKIE = "PcJP_2132_auth="+ cok.get(i).getValue();
							}
				}
			} else {
				Log.i("info", "没有获取到cookie");
			}
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				resultID = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				Log.i("info", "json = " + resultID);
			} else {
				Log.i("info", "服务器请求超时");
				resultID = "网络请求接口错误";
			}
		} catch (IOException e) {
			resultID = "网络请求失败";
		} catch (Exception e) {
			resultID = "未知错误";
		}
		return resultID;
	}

	/* 根据url和参数请求服务器 */
	public static String MyPost(String inter, List<NameValuePair> params) {
		Log.i("info", "params ---> " + params);
		Log.i("info", "url ---> " + URL + inter);
		// geturl is only logged. Names and values are joined without encoding, and the real
		// request sends params in the body to URL + inter.
		String geturl = URL + inter + "?";
		for (int i = 0; i < params.size(); i++) {
			NameValuePair nv = params.get(i);

			geturl += nv.getName() + "=" + nv.getValue();
			if (i != params.size() - 1) {
				geturl += "&";
			}

		}

		Log.i("info", geturl);

		String resultID = "";
		try {
			HttpPost httpPostRequest = new HttpPost(URL + inter);
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");/*
																			 * 编码
																			 */
			httpPostRequest.setEntity(httpentity);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// Both the connect and the read timeout are 30 s here (TIME_OUT_DELAY * 2).
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), TIME_OUT_DELAY * 2);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), TIME_OUT_DELAY * 2);
			HttpResponse httpResponse = httpClient.execute(httpPostRequest);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				resultID = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				Log.i("info", "json = " + resultID);
			} else {
				Log.i("info", "服务器请求超时");
				resultID = "网络请求接口错误";
			}
			httpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			resultID = "网络请求接口错误";
		} catch (IOException e) {
			resultID = "网络请求失败";
		} catch (Exception e) {
			System.out.println("e====" + e.toString());
			resultID = "未知错误";
		}
		return resultID;
	}

	/* 使用URL2d地址的post方法 */
	
	public static String MyPost4(String inter, List<NameValuePair> params) {
		Log.i("info", "params ---> " + params);
		Log.i("info", "url ---> " + HttpTools.URL + inter);
		// Same flow as MyPost, but the request goes to the URL2d base. The log line above still
		// prints the URL base.
		String geturl = URL2d + inter + "?";
		for (int i = 0; i < params.size(); i++) {
			NameValuePair nv = params.get(i);
			geturl += nv.getName() + "=" + nv.getValue();
			if (i != params.size() - 1) {
				geturl += "&";
			}
		}
		Log.i("info", geturl);
		String resultID = "";
		try {
			HttpPost httpPostRequest = new HttpPost(HttpTools.URL2d + inter);
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");/*
																			 * 编码
																			 */
			httpPostRequest.setEntity(httpentity);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), TIME_OUT_DELAY * 2);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), TIME_OUT_DELAY * 2);
			HttpResponse httpResponse = httpClient.execute(httpPostRequest);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				resultID = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				Log.i("info", "json = " + resultID);
			} else {
				Log.i("info", "服务器请求超时");
				resultID = "网络请求接口错误";
			}
			httpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			resultID = "网络请求接口错误";
		} catch (IOException e) {
			resultID = "网络请求失败";
		} catch (Exception e) {
			resultID = "未知错误";
		}
		return resultID;
	}

	/**
	 * 访问网络
	 * 
	 * @param inter
	 * @param paramer
	 *            访问参数
	 * @param cookie
	 *            cookie参数
	 * @return
	 */
	
	public static String MyPost2(String inter, List<NameValuePair> paramer, String cookie) {
		
		Log.i("info", "paramer ---> " + paramer);
		Log.i("info", "URL ---> " + URL + inter);
		String resultID = "";
		try {
			HttpClient client = new DefaultHttpClient();
			// Only the connect timeout is set, to 10 s. The cookie argument goes into the request
			// header as given.
			client.getParams().setIntParameter("http.connection.timeout", 10000);
			HttpPost post = new HttpPost(URL + inter);
			post.addHeader("cookie", cookie);
			HttpEntity entity = new UrlEncodedFormEntity(paramer, "UTF-8");/* 编码 */
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				resultID = EntityUtils.toString(response.getEntity(), "utf-8");
				Log.i("info", "json = " + resultID);
			} else {
				Log.i("info", "服务器请求超时");
				resultID = "网络请求接口错误";
			}
		} catch (IOException e) {
			resultID = "网络请求失败";
		} catch (Exception e) {
			resultID = "未知错误";
		}
		return resultID;
	}
	
	/*
	 * inter为完整地址,带cookie的post请求
	 */
	
	public static String MyPost3(String inter, List<NameValuePair> paramer, String cookie) {
		
		Log.i("info", "paramer ---> " + paramer);
		Log.i("info", "url ---> " + inter);
		String resultID = "";
		try {
			HttpClient client = new DefaultHttpClient();
			// inter is a complete address here, not a path under URL. The connect timeout is 30 s.
			client.getParams().setIntParameter("http.connection.timeout", 30000);
			HttpPost post = new HttpPost(inter);
			post.addHeader("cookie", cookie);
			HttpEntity entity = new UrlEncodedFormEntity(paramer, "UTF-8");/* 编码 */
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				resultID = EntityUtils.toString(response.getEntity(), "utf-8");
				Log.i("info", "json = " + resultID);
			} else {
				Log.i("info", "服务器请求超时");
				resultID = "网络请求接口错误";
			}
		} catch (IOException e) {
			resultID = "网络请求失败";
		} catch (Exception e) {
			resultID = "未知错误";
		}
		return resultID;
	}

	/* 获取网络图片 */
	public static Bitmap loadRmoteImage(String imgUrl) {
		Bitmap bitmap = null;
		try {
			URL fileURL = new URL(imgUrl);
			HttpURLConnection conn = (HttpURLConnection) fileURL.openConnection();
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// The whole body is buffered, because decodeByteArray needs all the bytes at once. It
			// is read in 512-byte chunks until read returns end of stream.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[512];
				int readLen = 0;
				while ((readLen = is.read(buffer)) > 0) {
					out.write(buffer, 0, readLen);
				}
			} finally {
				is.close();
				conn.disconnect();
			}
			byte[] imgData = out.toByteArray();
			Log.i("info", "图片下载成功");
			bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/* http,使用get方法获取数据 */
	public static String getDataByUrl(String httpUrl) {
		URL getUrl;
		try {
			getUrl = new URL(httpUrl);
			Log.i("info", "url ---> " + getUrl);
			HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
			// 15000 / 3 gives a 5 s connect timeout.
			connection.setConnectTimeout(HttpTools.TIME_OUT_DELAY / 3);
			connection.connect();

			// 取得输入流，并使用Reader读取
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
					"gbk"));
			String lines;
			StringBuilder temp = new StringBuilder();
			try {
				// readLine strips line breaks, so the lines are joined with no separator.
				// Multi-line text comes back as one line.
				while ((lines = reader.readLine()) != null) {

					temp.append(lines);
				}
			} finally {
				reader.close();
				connection.disconnect();
			}
			Log.i("info", "get json--->" + temp.toString());
			return temp.toString();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an exception. A successful read returns above.
		return null;
	}

	/**
	 * Returns the body for a 200 reply, an empty string for any other status or an encoding error,
	 * timeout_ERR for a connect timeout or protocol error, and server_ERR for other I/O errors.
	 * Catch order matters, since the first three exceptions are all IOExceptions.
	 */
	public static String postDataByUrl(String url, List<NameValuePair> params) {
		String json = "";
		HttpClient httpClient = null;
		HttpPost httpPost = new HttpPost(url);
		// The request is built from a copy of params, so the caller's list is not handed to the
		// entity.
		List<NameValuePair> parame = new ArrayList<NameValuePair>();

		for (int i = 0; i < params.size(); i++) {

			parame.add(params.get(i));
		}

		try {
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, HttpTools.TIME_OUT_DELAY);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, HttpTools.TIME_OUT_DELAY);

			HttpEntity httpentity = new UrlEncodedFormEntity(parame, "UTF-8");
			httpPost.setEntity(httpentity);
			HttpResponse httpResponse = httpClient.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				json = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}

		} catch (ConnectTimeoutException e) {
			json = timeout_ERR;
			e.printStackTrace();
			System.out.println("超时");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			json = timeout_ERR;
			e.printStackTrace();
		} catch (IOException e) {
			json = server_ERR;
			e.printStackTrace();
		} finally {
			// The client is created inside try, so it may still be null if construction failed.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		System.out.println(json + "post-returnjson");
		return json;
	}

	/**
	 * Returns true only if a GET to the fixed status address answers 200 within the 5 s connect
	 * timeout. Any exception leaves the result false.
	 */
	public static boolean isConnByHttp() {
		boolean isConn = false;
		HttpURLConnection conn = null;
		try {
			URL url = new URL("http://status.example/api/dsh/index.php?active=mobileID");
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			isConn = conn.getResponseCode() == 200 ? true : false;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			conn.disconnect();
		}
		return isConn;

	}
}
