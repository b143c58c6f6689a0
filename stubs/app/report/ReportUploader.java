// Stand-in (glue) for the Alipay security report uploader: the rpc service and the last result.
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportUploader {
    public static DataReportResult lastResult;
    public Object service;
}
